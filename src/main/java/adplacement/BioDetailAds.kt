package adplacement

import app.ads.IntervalAd

/**
 * The full-screen ad shown when the bio detail screen closes on a back press.
 */
class BioDetailAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val exitAd = BioDetailAds("bio_detail_exit_inter")
    }
}
