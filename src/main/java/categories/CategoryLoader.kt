package categories

import app.ads.IntervalAd

/**
 * A full-screen ad the font detail screen preloads.
 */
object CategoryLoader : IntervalAd("font_detail_category_inter")
