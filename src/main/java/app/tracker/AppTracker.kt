package app.tracker

import app.ads.IntervalAd

/**
 * A full-screen ad the keyboard detail screen preloads.
 */
object AppTracker : IntervalAd("keyboard_detail_inter")
