package ads.nativead.views

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The views of native ad layouts 1 to 3, with a media view; [layout] says which.
 * The copy constructors take a built holder; their extra arguments only pick the overload the
 * layout uses.
 */
class NativeAdHolderVariant(
    root: NativeAdView,
    headline: TextView,
    price: TextView,
    advertiser: TextView,
    callToAction: View,
    adView: NativeAdView,
    @JvmField val media: MediaView,
    @JvmField val layout: Int,
) : NativeAdHolderBase(root, headline, price, advertiser, callToAction, adView, media) {

    constructor(holder: NativeAdHolderVariant) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.media, holder.layout)

    constructor(holder: NativeAdHolderVariant, tag: Byte) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.media, holder.layout)

    constructor(holder: NativeAdHolderVariant, tag: Char) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.media, holder.layout)
}
