package app.adunits

import app.ads.GroupAd

/**
 * The theme detail screen's embedded ad.
 */
class BannerAd(oid: String) : GroupAd(oid) {
    companion object {
        @JvmField
        val instance = BannerAd("theme_detail_native")
    }
}
