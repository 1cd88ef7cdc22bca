package app.adunits

import app.ads.GroupAd

/**
 * An embedded ad the font list loads.
 */
class BannerAds(oid: String) : GroupAd(oid) {
    companion object {
        @JvmField
        val instance = BannerAds("font_list_native")
    }
}
