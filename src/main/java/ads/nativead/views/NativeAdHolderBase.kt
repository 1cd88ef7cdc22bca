package ads.nativead.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.nativead.NativeAdViewHolder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The views that every native ad layout has, and how the ad reads them; [mediaView] is null for the
 * layouts without a media view.
 */
open class NativeAdHolderBase(
    @JvmField val root: NativeAdView,
    @JvmField val headline: TextView,
    @JvmField val price: TextView,
    @JvmField val advertiser: TextView,
    @JvmField val callToAction: View,
    @JvmField val adView: NativeAdView,
    private val mediaView: MediaView?,
) : NativeAdViewHolder {

    override fun getAdView(): NativeAdView = adView

    override fun getView(): NativeAdView = root

    override fun getHeadlineView(): TextView = headline

    override fun getBodyView(): TextView = advertiser

    override fun getMediaView(): MediaView? = mediaView

    override fun getIconView(): ImageView? = null

    override fun getCallToActionView(): TextView? = callToAction as? TextView
}
