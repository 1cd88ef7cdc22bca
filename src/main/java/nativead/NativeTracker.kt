package nativead

import app.ads.IntervalAd

/**
 * A full-screen ad the hashtag detail screen preloads.
 */
object NativeTracker : IntervalAd("hashtag_detail_native_inter")
