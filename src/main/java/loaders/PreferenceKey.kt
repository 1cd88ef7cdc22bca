package loaders

import app.ads.IntervalAd

/**
 * The full-screen ad of the font detail screens.
 */
object PreferenceKey : IntervalAd("font_detail_inter")
