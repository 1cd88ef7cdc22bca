package ads

import app.ads.GroupAd

/**
 * The font maker's embedded ad.
 */
class BannerAds(oid: String) : GroupAd(oid) {
    companion object {
        @JvmField
        val instance = BannerAds("font_maker_native")
    }
}
