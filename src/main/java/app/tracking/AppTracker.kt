package app.tracking

import app.ads.IntervalAd

/**
 * A full-screen ad the font and theme detail screens load.
 */
object AppTracker : IntervalAd("font_detail_inter") {

    /** The unit itself, as the callers name it. */
    @JvmStatic
    val instance: AppTracker
        get() = this
}
