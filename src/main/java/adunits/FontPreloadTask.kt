package adunits

import app.ads.IntervalAd

/**
 * A full-screen ad the font maker loads on resume.
 */
class FontPreloadTask(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = FontPreloadTask("font_maker_inter")
    }
}
