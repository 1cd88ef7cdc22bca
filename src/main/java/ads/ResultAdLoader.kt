package ads

import app.ads.IntervalAd

/**
 * The full-screen ad the bio list loads on resume.
 */
class ResultAdLoader(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = ResultAdLoader("bio_result_inter")
    }
}
