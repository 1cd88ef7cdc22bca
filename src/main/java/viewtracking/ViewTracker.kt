package viewtracking

import app.ads.IntervalAd

/**
 * A full-screen ad the font detail screens preload.
 */
object ViewTracker : IntervalAd("font_detail_view_inter")
