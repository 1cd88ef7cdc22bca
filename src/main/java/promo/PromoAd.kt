package promo

import app.ads.IntervalAd

/**
 * The full-screen promo ad.
 */
class PromoAd(oid: String) : IntervalAd(oid) {

    companion object {
        @JvmField
        val instance = PromoAd("promo_inter")
    }
}
