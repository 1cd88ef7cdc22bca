package banner

import app.ads.IntervalAd

/**
 * A full-screen ad the hashtag detail screen preloads.
 */
object BannerTracker : IntervalAd("hashtag_detail_banner_inter")
