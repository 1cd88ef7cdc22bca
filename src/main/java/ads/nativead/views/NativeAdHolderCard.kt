/*
 * Card holders give the base class null for the media view, so getMediaView answers null, the
 * advertiser view serves as the body, and the call-to-action counts only when it is a TextView.
 * Every secondary constructor leads into the primary one.
 */
package ads.nativead.views

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The views of the card native ad layouts 5 to 12, without a media view; [layout] says which.
 * The copy constructors take a built holder; their extra arguments only pick the overload the
 * layout uses.
 */
class NativeAdHolderCard(
    root: NativeAdView,
    headline: TextView,
    price: TextView,
    advertiser: TextView,
    callToAction: View,
    adView: NativeAdView,
    @JvmField val layout: Int,
) : NativeAdHolderBase(root, headline, price, advertiser, callToAction, adView, null) {

    /**
     * Copies the references, not the views: both holders then drive the same NativeAdView and its
     * children.
     */
    constructor(holder: NativeAdHolderCard) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    /**
     * The tag is ignored, so the result equals the one-argument copy, layout number included.
     */
    constructor(holder: NativeAdHolderCard, tag: Byte) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    constructor(holder: NativeAdHolderCard, tag: Char) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    constructor(holder: NativeAdHolderCard, tag: Int) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    constructor(holder: NativeAdHolderCard, tag: Short) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    /**
     * Neither the tag nor the flag reaches the holder.
     */
    constructor(holder: NativeAdHolderCard, tag: Byte, flag: Boolean) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    constructor(holder: NativeAdHolderCard, tag: Byte, tag2: Byte) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    /**
     * As in every overload here, the second tag is dropped and the layout comes from holder.
     */
    constructor(holder: NativeAdHolderCard, tag: Byte, tag2: Char) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)
}
