package app.adconfig

import app.ads.IntervalAd

/**
 * The diy videos' unlock ad.
 */
class AdPlacements(oid: String) : IntervalAd(oid) {
    /** Whether the unit has a scene: locked videos stay locked only then. */
    val enabled: Boolean
        get() = registered

    companion object {
        @JvmField
        val video = AdPlacements("diy_video_inter")
    }
}
