package app.events

import app.ads.IntervalAd

/**
 * A full-screen ad the keyboard editors load.
 */
class AppEventsHub(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = AppEventsHub("keyboard_editor_inter")
    }
}
