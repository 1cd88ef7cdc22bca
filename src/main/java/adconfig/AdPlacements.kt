package adconfig

import app.ads.IntervalAd

/**
 * The bio detail screen's full-screen ad.
 */
class AdPlacements(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val detailAd = AdPlacements("bio_detail_inter")
    }
}
