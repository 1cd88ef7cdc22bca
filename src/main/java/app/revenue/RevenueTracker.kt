package app.revenue

import com.syrovio.adhub.config.AdUnit

/**
 * Receives the revenue of each shown ad, when the start-up config names a listener.
 */
object RevenueTracker {
    var listener: ((oid: String, adUnit: AdUnit, revenue: String) -> Unit)? = null
}
