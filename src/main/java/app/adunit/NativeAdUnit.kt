package app.adunit

import app.ads.GroupAd

/**
 * The embedded ad the keyboard detail screen loads into its ad layout.
 */
object NativeAdUnit : GroupAd("keyboard_detail_native")
