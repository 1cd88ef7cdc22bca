package adformats

import app.ads.IntervalAd

/**
 * The reward ad the diy home loads on resume.
 */
class RewardAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val ad = RewardAds("diy_home_reward")
    }
}
