/*
 * Adapts one ad view object to the AdLoader contract: load delegates to the view, and show moves
 * that same view into whichever container is passed.
 */
package app.ads2

import android.view.View
import android.view.ViewGroup
import ads2.AdLoader
import app.elralin.PaidEventLogger
import com.syrovio.adhub.config.AdUnit
import s8.f_2

public class AdViewItem(
    val adView: f_2,
    oid: String,
    adUnit: AdUnit
) : AdLoader(oid, adUnit) {

    override fun load() {
        adView.a()
    }

    override fun show(parent: ViewGroup) {
        parent.removeAllViews()
        // A view can have only one parent, so it is detached from its previous container first;
        // addView would throw otherwise.
        if (adView.parent != null) {
            val p = adView.parent
            (p as ViewGroup).removeView(adView)
        }
        adView.setOnPaidEventListener(PaidEventLogger(oid, adView.adUnitId))
        parent.addView(adView)
        adView.visibility = View.VISIBLE
        parent.visibility = View.VISIBLE
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdViewItem) return false
        // Equal only when the base fields match and both wrap the same view.
        if (!super.equals(other)) return false
        val that = other as AdViewItem
        if (adView != that.adView) return false
        return true
    }

    public override fun hashCode(): Int {
        var result: Int = super.hashCode()
        result = 31 * result + adView.hashCode()
        return result
    }
}
