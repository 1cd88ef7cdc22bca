package adconfig

import app.ads.GroupAd

/**
 * The main screen's embedded ad: the diy home card holds it; while it is registered the main screen hides its own ad card on the diy tab.
 */
class AdConfig2(oid: String) : GroupAd(oid) {
    companion object {
        @JvmField
        val instance = AdConfig2("main_native")
    }
}
