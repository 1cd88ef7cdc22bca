package ads

import app.ads.IntervalAd

/**
 * The full-screen ad the emoticon list loads on resume.
 */
class AdsHub(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val manager = AdsHub("emoticon_list_inter")
    }
}
