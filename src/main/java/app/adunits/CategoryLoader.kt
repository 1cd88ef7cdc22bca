package app.adunits

import app.ads.IntervalAd

/**
 * A full-screen ad the font list loads.
 */
class CategoryLoader(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = CategoryLoader("font_list_inter")
    }
}
