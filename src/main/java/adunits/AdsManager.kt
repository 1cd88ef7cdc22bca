package adunits

import app.ads.IntervalAd

/**
 * A full-screen ad the diy home loads on resume.
 */
class AdsManager(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val ad = AdsManager("diy_home_inter")
    }
}
