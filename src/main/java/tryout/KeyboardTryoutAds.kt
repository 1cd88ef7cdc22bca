package tryout

import app.ads.IntervalAd

/**
 * The full-screen ad shown when the keyboard try-out screen closes on a back press.
 */
class KeyboardTryoutAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val exitAd = KeyboardTryoutAds("keyboard_tryout_exit_inter")
    }
}
