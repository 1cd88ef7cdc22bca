package adloader

import app.ads.IntervalAd

/**
 * The full-screen ad the bio detail screen preloads.
 */
class InterstitialAdLoader(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val INSTANCE = InterstitialAdLoader("bio_detail_preload_inter")
    }
}
