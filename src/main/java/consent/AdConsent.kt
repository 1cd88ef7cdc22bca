package consent

import app.ads.IntervalAd

/**
 * A full-screen ad the keyboard try-out screen loads.
 */
class AdConsent(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = AdConsent("keyboard_tryout_inter")
    }
}
