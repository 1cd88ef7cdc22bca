package app.category

import app.ads.IntervalAd

/**
 * A full-screen ad the font detail dialog preloads.
 */
object CategoryLoader : IntervalAd("font_dialog_inter")
