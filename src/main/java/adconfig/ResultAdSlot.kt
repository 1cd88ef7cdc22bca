package adconfig

import app.ads.IntervalAd

/**
 * The full-screen ad shown before a result.
 */
class ResultAdSlot(oid: String) : IntervalAd(oid) {

    companion object {
        @JvmField
        val instance = ResultAdSlot("result_inter")
    }
}
