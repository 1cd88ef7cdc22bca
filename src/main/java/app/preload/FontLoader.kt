package app.preload

import app.ads.IntervalAd

/**
 * A full-screen ad the font detail dialog preloads.
 */
object FontLoader : IntervalAd("font_dialog_loader_inter")
