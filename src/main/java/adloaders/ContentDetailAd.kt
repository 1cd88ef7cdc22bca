package adloaders

import app.ads.IntervalAd

/**
 * The full-screen ad the emoticon content detail screen loads on resume.
 */
object ContentDetailAd : IntervalAd("emoticon_content_detail_inter")
