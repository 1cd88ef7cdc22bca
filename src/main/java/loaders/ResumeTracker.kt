package loaders

import app.ads.IntervalAd

/**
 * A full-screen ad the font character screen preloads.
 */
object ResumeTracker : IntervalAd("font_char_resume_inter")
