package adloaders

import app.ads.IntervalAd

/**
 * The full-screen ad the emoticon detail screen loads on resume.
 */
object EmoticonDetailAd : IntervalAd("emoticon_detail_inter")
