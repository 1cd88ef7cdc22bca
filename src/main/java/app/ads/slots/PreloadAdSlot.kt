package app.ads.slots

import app.ads.IntervalAd

/**
 * The full-screen ad the theme list preloads when remote config allows it.
 */
class PreloadAdSlot(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val ad = PreloadAdSlot("theme_list_preload_inter")
    }
}
