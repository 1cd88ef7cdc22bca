package app.ads.slots

import app.ads.IntervalAd

/**
 * A full-screen ad the theme list loads on resume.
 */
class MainAdSlot(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val ad = MainAdSlot("theme_list_main_inter")
    }
}
