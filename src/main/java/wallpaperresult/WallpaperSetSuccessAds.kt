package wallpaperresult

import app.ads.IntervalAd

/**
 * The full-screen ad shown when the wallpaper-set result screen closes on a back press.
 */
class WallpaperSetSuccessAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val exitAd = WallpaperSetSuccessAds("wallpaper_set_exit_inter")
    }
}
