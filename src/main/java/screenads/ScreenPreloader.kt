package screenads

import app.ads.IntervalAd

/**
 * A full-screen ad the emoticon detail screens load on resume.
 */
object ScreenPreloader : IntervalAd("emoticon_detail_screen_inter")
