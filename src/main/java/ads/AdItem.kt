package ads

import app.ads.GroupAd

/**
 * The keyboard pack screen's embedded ad.
 */
class AdItem(oid: String) : GroupAd(oid) {
    companion object {
        @JvmField
        val AD_COLLAPSIBLE = AdItem("keyboard_pack_native")
    }
}
