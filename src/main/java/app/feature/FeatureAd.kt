package app.feature

import app.ads.IntervalAd

/**
 * A full-screen ad the keyboard detail screen preloads.
 */
object FeatureAd : IntervalAd("keyboard_detail_feature_inter")
