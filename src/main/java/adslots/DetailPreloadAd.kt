package adslots

import app.ads.IntervalAd

/**
 * A full-screen ad the wallpaper detail screen preloads.
 */
object DetailPreloadAd : IntervalAd("wallpaper_detail_preload_inter")
