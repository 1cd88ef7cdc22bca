package app.elralin

import adsapi.PaidEventListener
import app.analytics.logEventWithParams
import com.google.android.gms.internal.ads.cv

/**
 * Paid-event listener of a shown ad: logs each paid event with the ad's oid and ad unit id.
 */
class PaidEventLogger(private val oid: String, private val adUnitId: String?) : PaidEventListener {

    override fun onPaidEvent(adValue: cv) {
        logEventWithParams("ad_paid_event") {
            put("oid", oid)
            put("ad_unit_id", adUnitId)
        }
    }
}
