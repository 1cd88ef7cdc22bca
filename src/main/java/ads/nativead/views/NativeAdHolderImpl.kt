package ads.nativead.views

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The views of native ad layout 0, with a media view.
 * The copy constructors take a built holder; their extra arguments only pick the overload the
 * layout uses.
 */
class NativeAdHolderImpl(
    root: NativeAdView,
    headline: TextView,
    price: TextView,
    advertiser: TextView,
    callToAction: View,
    adView: NativeAdView,
    @JvmField val media: MediaView,
) : NativeAdHolderBase(root, headline, price, advertiser, callToAction, adView, media) {

    constructor(holder: NativeAdHolderImpl) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.media)
}
