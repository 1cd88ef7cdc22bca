package app.preload

import app.ads.IntervalAd

/**
 * A full-screen ad the font list loads.
 */
class ZalleRioLoader(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = ZalleRioLoader("font_list_font_inter")
    }
}
