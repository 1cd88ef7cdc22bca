package adcore

import app.ads.IntervalAd

/**
 * The full-screen ad loaded when the bio detail screen's action runs.
 */
object AdPlacement : IntervalAd("bio_action_inter")
