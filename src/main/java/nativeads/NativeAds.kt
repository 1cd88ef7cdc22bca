package nativeads

import app.ads.IntervalAd

/**
 * A full-screen ad the wallpaper detail screen preloads.
 */
object NativeAds : IntervalAd("wallpaper_detail_native_inter")
