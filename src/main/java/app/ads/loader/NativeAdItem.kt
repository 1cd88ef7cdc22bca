package app.ads.loader

import ads2.AdLoader
import android.view.View
import android.view.ViewGroup
import app.ads.nativead.NativeAdViews
import app.elralin.PaidEventLogger
import com.google.android.gms.ads.nativead.NativeAd
import com.syrovio.adhub.config.AdUnit

/**
 * A loaded native ad, shown in the native ad layout registered for its oid.
 */
class NativeAdItem(val nativeAd: NativeAd, oid: String, adUnit: AdUnit) : AdLoader(oid, adUnit) {

    /** The native ad is already loaded when this item is made. */
    override fun load() {}

    override fun show(container: ViewGroup) {
        val holder = NativeAdViews.forOid(oid)?.createNativeAdView(container) ?: return
        holder.headlineView?.text = nativeAd.headline
        holder.bodyView?.text = nativeAd.body
        holder.callToActionView?.text = nativeAd.callToAction
        nativeAd.setOnPaidEventListener(PaidEventLogger(oid, adUnit.value))
        holder.adView.setNativeAd(nativeAd)
        container.removeAllViews()
        container.addView(holder.view)
        container.visibility = View.VISIBLE
    }
}
