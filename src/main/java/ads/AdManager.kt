package ads

import app.ads.IntervalAd

/**
 * The full-screen ad the text-art template screen loads on resume.
 */
class AdManager(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = AdManager("template_inter")
    }
}
