package app.adgroup

import app.ads.GroupAd

/**
 * The unlock sheet's embedded ad.
 */
class AdGroupProvider(oid: String) : GroupAd(oid) {
    companion object {
        @JvmField
        val instance = AdGroupProvider("unlock_native")
    }
}
