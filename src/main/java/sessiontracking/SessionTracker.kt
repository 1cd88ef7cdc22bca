package sessiontracking

import app.ads.IntervalAd

/**
 * A full-screen ad the font detail screens preload.
 */
object SessionTracker : IntervalAd("font_detail_session_inter")
