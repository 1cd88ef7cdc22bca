package app.adcontrol

import app.ads.IntervalAd

/**
 * A full-screen ad the diy videos screen loads.
 */
class AdControllers(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val screenAd = AdControllers("diy_videos_inter")
    }
}
