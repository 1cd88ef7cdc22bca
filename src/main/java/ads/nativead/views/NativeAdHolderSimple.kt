package ads.nativead.views

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The views of native ad layout 4: plain text and image views, no media view.
 * The copy constructors take a built holder; their extra arguments only pick the overload the
 * layout uses.
 */
class NativeAdHolderSimple(
    root: NativeAdView,
    headline: TextView,
    price: TextView,
    advertiser: TextView,
    callToAction: View,
    adView: NativeAdView,
) : NativeAdHolderBase(root, headline, price, advertiser, callToAction, adView, null) {

    constructor(holder: NativeAdHolderSimple) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView)
}
