package adconsent

import app.ads.IntervalAd

/**
 * A full-screen ad the keyboard detail slides load.
 */
class ConsentManager(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = ConsentManager("keyboard_slide_inter")
    }
}
