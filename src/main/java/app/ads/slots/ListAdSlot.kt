package app.ads.slots

import app.ads.IntervalAd

/**
 * A full-screen ad the theme list loads on resume.
 */
class ListAdSlot(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val ad = ListAdSlot("theme_list_inter")
    }
}
