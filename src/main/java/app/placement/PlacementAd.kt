package app.placement

import app.ads.IntervalAd

/**
 * A full-screen ad the keyboard detail screen preloads.
 */
object PlacementAd : IntervalAd("keyboard_detail_placement_inter")
