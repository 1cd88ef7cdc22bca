package app.preference

import app.ads.IntervalAd

/**
 * The full-screen ad of the font preview page.
 */
class PreferenceKey(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val COOL_FONT = PreferenceKey("font_preview_inter")
    }
}
