package coolfontads

import app.ads.IntervalAd

/**
 * The full-screen ad shown when the font detail screen closes on a back press.
 */
class ZalleRioDetailAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val exitAd = ZalleRioDetailAds("font_detail_exit_inter")
    }
}
