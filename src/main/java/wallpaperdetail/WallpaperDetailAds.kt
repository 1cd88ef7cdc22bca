package wallpaperdetail

import app.ads.IntervalAd

/**
 * The full-screen ad shown when the wallpaper detail screen closes on a back press.
 */
class WallpaperDetailAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val exitAd = WallpaperDetailAds("wallpaper_detail_exit_inter")
    }
}
