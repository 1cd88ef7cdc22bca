package app.adunits

import app.ads.IntervalAd

/**
 * The theme detail screen's full-screen ad.
 */
class IntervalAdHolder(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = IntervalAdHolder("theme_detail_inter")
    }
}
