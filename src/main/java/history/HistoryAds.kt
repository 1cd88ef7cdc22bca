package history

import app.ads.IntervalAd

/**
 * The full-screen ad shown when the history screen closes on a back press.
 */
class HistoryAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val exitAd = HistoryAds("history_exit_inter")
    }
}
