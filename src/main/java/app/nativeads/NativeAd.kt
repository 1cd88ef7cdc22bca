package app.nativeads

import app.ads.IntervalAd

/**
 * A full-screen ad the theme detail screen loads.
 */
class NativeAd(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = NativeAd("theme_detail_native_inter")
    }
}
