package diyads

import app.ads.IntervalAd

/**
 * The full-screen ad shown when the diy screens closes on a back press.
 */
class DiyAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val exitAd = DiyAds("diy_exit_inter")
    }
}
