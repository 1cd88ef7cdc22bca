package adplacement

import app.ads.IntervalAd

/**
 * The full-screen ad shown when the emoticon detail screen closes on a back press.
 */
class EmoticonDetailAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val exitAd = EmoticonDetailAds("emoticon_detail_exit_inter")
    }
}
