package adplacement

import app.ads.IntervalAd

/**
 * The full-screen ad shown when the emoticon content detail screen closes on a back press.
 */
class EmoticonContentAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val exitAd = EmoticonContentAds("emoticon_content_exit_inter")
    }
}
