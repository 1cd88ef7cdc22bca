package appstate

import app.ads.IntervalAd

/**
 * A full-screen ad the font category screen preloads.
 */
object AppStateHolder : IntervalAd("font_category_inter")
