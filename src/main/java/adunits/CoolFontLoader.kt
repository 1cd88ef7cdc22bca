package adunits

import app.ads.IntervalAd

/**
 * The full-screen ad shown after the font maker opens a font's detail screen.
 */
class CoolFontLoader(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = CoolFontLoader("font_maker_detail_inter")
    }
}
