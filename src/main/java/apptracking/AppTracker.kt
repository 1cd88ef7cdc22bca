package apptracking

import app.ads.IntervalAd

/**
 * A full-screen ad the font detail screens preload.
 */
object AppTracker : IntervalAd("font_char_inter")
