package category

import app.ads.IntervalAd

/**
 * The full-screen ad of the diy home, also shown after a font opens in the maker.
 */
class CategoryLoader(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val ad = CategoryLoader("diy_category_inter")
    }
}
