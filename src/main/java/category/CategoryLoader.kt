package category

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad of the diy home, also shown after a font opens in the maker.
 */
class CategoryLoader(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val ad = CategoryLoader("diy_category_inter")

        /** Shows the full-screen ad when one is due, after a font opened in the maker. */
        @JvmStatic
        fun onEditStarted(activity: Activity): AdUnit? = ad.nextUnit(activity)
    }
}
