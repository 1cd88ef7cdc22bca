package placements

import app.ads.IntervalAd

/**
 * The emoticon detail screens' full-screen ad.
 */
object AdPlacements : IntervalAd("emoticon_detail_unlock_inter")
