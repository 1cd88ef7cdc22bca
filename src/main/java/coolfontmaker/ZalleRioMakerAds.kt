package coolfontmaker

import app.ads.IntervalAd

/**
 * The full-screen ad shown when the font maker closes on a back press.
 */
class ZalleRioMakerAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val exitAd = ZalleRioMakerAds("font_maker_exit_inter")
    }
}
