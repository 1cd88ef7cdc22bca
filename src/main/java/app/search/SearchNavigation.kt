package app.search

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown after the search screen opens.
 */
class SearchNavigation(oid: String) : IntervalAd(oid) {

    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    fun onOpened(activity: Activity): AdUnit? = nextUnit(activity)

    companion object {
        @JvmField
        val instance = SearchNavigation("search_inter")
    }
}
