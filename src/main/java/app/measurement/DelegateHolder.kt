package app.measurement

import android.app.Activity
import android.view.ViewGroup
import ads2.AdLoader
import androidx.lifecycle.Y_2
import app.ads3.AdEventListener
import app.elralin.AdShowWrapper
import com.syrovio.adhub.config.AdUnit

/**
 * Shows one ad for [payload], an ad request of (oid, unit, AdEventListener), and hands that ad's
 * show events back to the request's listener.
 */
class DelegateHolder(@JvmField val payload: Y_2) {

    /**
     * Shows a full-screen ad; its callbacks reach the listener through this holder.
     */
    fun showAd(activity: Activity, ad: AdShowWrapper) {
        ad.show(activity, payload.oid, this)
    }

    /**
     * Puts an embedded ad into [group] and returns it.
     */
    fun createViewHolder(group: ViewGroup, ad: AdLoader): AdLoader {
        ad.show(group)
        return ad
    }

    /**
     * A show that failed is told to the listener as a failed load of the unit.
     */
    fun reportError(message: String) {
        (payload.v as AdEventListener).onAdFailedToLoad(payload.e as String, payload.i as AdUnit, message)
    }
}
