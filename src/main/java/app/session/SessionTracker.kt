package app.session

import app.ads.IntervalAd

/**
 * A full-screen ad the font detail dialog preloads.
 */
object SessionTracker : IntervalAd("font_dialog_session_inter")
