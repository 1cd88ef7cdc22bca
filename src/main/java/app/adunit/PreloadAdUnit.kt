package app.adunit

import app.ads.IntervalAd

/**
 * A full-screen ad the keyboard detail screen preloads.
 */
object PreloadAdUnit : IntervalAd("keyboard_detail_preload_inter")
