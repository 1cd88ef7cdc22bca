package app.preload

import app.ads.IntervalAd

/**
 * A full-screen ad the font list loads.
 */
class EmoticonLoader(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = EmoticonLoader("font_list_emoticon_inter")
    }
}
