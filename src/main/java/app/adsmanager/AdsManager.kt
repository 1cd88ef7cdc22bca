package app.adsmanager

import app.ads.GroupAd

/**
 * The wallpaper maker choice screen's embedded ad.
 */
class AdsManager(oid: String) : GroupAd(oid) {
    companion object {
        @JvmField
        val instance = AdsManager("wallpaper_maker_native")
    }
}
