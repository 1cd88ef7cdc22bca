package coolfontads

import app.ads.IntervalAd

/**
 * The full-screen ad shown when the font character screen closes on a back press.
 */
class ZalleRioCharAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val exitAd = ZalleRioCharAds("font_char_exit_inter")
    }
}
