package app.sdk

import com.syrovio.adhub.config.AdUnit

/**
 * The ad layer's start-up settings: extra network options and a revenue listener. The app sets
 * neither, so both stay null.
 */
class SdkConfig(val version: Int) {
    var options: Map<String, Any>? = null
    var revenueListener: ((oid: String, adUnit: AdUnit, revenue: String) -> Unit)? = null
}
