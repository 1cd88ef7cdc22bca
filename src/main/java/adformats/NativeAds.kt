package adformats

import app.ads.IntervalAd

/**
 * A full-screen ad the diy home loads on resume.
 */
class NativeAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val ad = NativeAds("diy_home_native_inter")
    }
}
