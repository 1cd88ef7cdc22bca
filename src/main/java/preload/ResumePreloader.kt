package preload

import app.ads.IntervalAd

/**
 * A full-screen ad the emoticon detail screens load on resume.
 */
object ResumePreloader : IntervalAd("emoticon_detail_resume_inter")
