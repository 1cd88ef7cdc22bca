package com.syrovio.adhub.config

import androidx.annotation.Keep

/**
 * Every field is nullable, so readers must handle a config with no positions, shares or chains.
 */
@Keep
data class AdConfig(
    val adPositions: List<AdPosition>?,
    val adShares: List<AdShare>? = null,
    val adChains: Map<String, List<String>>? = null
) {
    companion object {
        /** The native ad unit of the wallpaper feed, shown where the feed's placeholder stands. */
        @JvmField
        val FEED = FeedAd("wallpaper_feed_native")
    }
}
