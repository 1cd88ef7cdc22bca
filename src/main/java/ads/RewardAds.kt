package ads

import app.ads.IntervalAd

/**
 * The full-screen ad shown after a text-art template opens.
 */
class RewardAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = RewardAds("template_open_inter")
    }
}
