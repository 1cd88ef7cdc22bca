package ads

import app.ads.IntervalAd

/**
 * The full-screen ad of the bio list: loaded on resume, shown after an item opens.
 */
class AdsManager(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val instance = AdsManager("bio_list_inter")
    }
}
