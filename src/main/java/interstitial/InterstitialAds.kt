package interstitial

import app.ads.IntervalAd

/**
 * A full-screen ad the wallpaper detail screen preloads.
 */
object InterstitialAds : IntervalAd("wallpaper_detail_inter")
