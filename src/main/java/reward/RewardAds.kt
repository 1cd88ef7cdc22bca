package reward

import app.ads.IntervalAd

/**
 * The full-screen ad shown after the text-art templates open from the emoticon list.
 */
class RewardAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val manager = RewardAds("emoticon_template_inter")
    }
}
