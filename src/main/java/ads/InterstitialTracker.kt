package ads

import app.ads.IntervalAd

/**
 * A full-screen ad the hashtag detail screen preloads.
 */
object InterstitialTracker : IntervalAd("hashtag_detail_inter")
