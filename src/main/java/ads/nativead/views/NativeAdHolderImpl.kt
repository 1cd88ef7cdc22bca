package ads.nativead.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.nativead.NativeAdViewHolder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The views of native ad layout 0, with a media view.
 * The copy constructors take a built holder; their extra arguments only pick the overload the
 * layout uses.
 */
class NativeAdHolderImpl(
    @JvmField val root: NativeAdView,
    @JvmField val headline: TextView,
    @JvmField val price: TextView,
    @JvmField val advertiser: TextView,
    @JvmField val callToAction: View,
    @JvmField val adView: NativeAdView,
    @JvmField val media: MediaView,
) : NativeAdViewHolder {

    constructor(holder: NativeAdHolderImpl) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.media)

    override fun getAdView(): NativeAdView = adView

    override fun getView(): NativeAdView = root

    override fun getHeadlineView(): TextView = headline

    override fun getBodyView(): TextView = advertiser

    override fun getMediaView(): MediaView? = media

    override fun getIconView(): ImageView? = null

    override fun getCallToActionView(): TextView? = callToAction as? TextView
}
