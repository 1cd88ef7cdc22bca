package ads

import app.ads.IntervalAd

/**
 * The text-art template screen's full-screen ad.
 */
class AdSlot(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val NONE = AdSlot("template_result_inter")
    }
}
