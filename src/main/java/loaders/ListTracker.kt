package loaders

import app.ads.IntervalAd

/**
 * A full-screen ad the font detail screen preloads.
 */
object ListTracker : IntervalAd("font_detail_list_inter")
