package adplacement

import app.ads.IntervalAd

/**
 * The full-screen ad shown when the keyboard detail screens closes on a back press.
 */
class KeyboardDetailAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val exitAd = KeyboardDetailAds("keyboard_detail_exit_inter")
    }
}
