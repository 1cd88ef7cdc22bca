package app.preload

import app.ads.IntervalAd

/**
 * The full-screen ad shown from the preloaded unit.
 */
class PreloadAd(oid: String) : IntervalAd(oid) {

    companion object {
        @JvmField
        val instance = PreloadAd("preload_inter")
    }
}
