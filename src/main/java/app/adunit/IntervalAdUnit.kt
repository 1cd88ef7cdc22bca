package app.adunit

import app.ads.IntervalAd

/**
 * The full-screen ad of the keyboard detail screen.
 */
object IntervalAdUnit : IntervalAd("keyboard_detail_inter")
