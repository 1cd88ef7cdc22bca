package app.presentation

import app.ads.IntervalAd

/**
 * A full-screen ad the dynamic wallpaper list loads.
 */
class Presenters(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val presenter = Presenters("dynamic_list_inter")
    }
}
