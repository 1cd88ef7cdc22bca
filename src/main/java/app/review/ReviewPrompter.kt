package app.review

import app.ads.IntervalAd

/**
 * A full-screen ad the font detail dialog preloads.
 */
object ReviewPrompter : IntervalAd("font_dialog_review_inter")
