package hashtag

import app.ads.IntervalAd

/**
 * The full-screen ad shown when the hashtag detail screen closes on a back press.
 */
class HashtagDetailAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val exitAd = HashtagDetailAds("hashtag_detail_exit_inter")
    }
}
