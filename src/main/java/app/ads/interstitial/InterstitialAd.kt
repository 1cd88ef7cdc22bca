package app.ads.interstitial

import app.ads.IntervalAd

/**
 * The app's main full-screen ad; while its scene is showing, the notification permission request
 * waits.
 */
class InterstitialAd(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = InterstitialAd("main_inter")
    }
}
