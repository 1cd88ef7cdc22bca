package ads.nativead.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.nativead.NativeAdViewHolder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The views of the card native ad layouts 5 to 12, without a media view; [layout] says which.
 * The copy constructors take a built holder; their extra arguments only pick the overload the
 * layout uses.
 */
class NativeAdHolderCard(
    @JvmField val root: NativeAdView,
    @JvmField val headline: TextView,
    @JvmField val price: TextView,
    @JvmField val advertiser: TextView,
    @JvmField val callToAction: View,
    @JvmField val adView: NativeAdView,
    @JvmField val layout: Int,
) : NativeAdViewHolder {

    constructor(holder: NativeAdHolderCard) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    constructor(holder: NativeAdHolderCard, tag: Byte) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    constructor(holder: NativeAdHolderCard, tag: Char) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    constructor(holder: NativeAdHolderCard, tag: Int) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    constructor(holder: NativeAdHolderCard, tag: Short) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    constructor(holder: NativeAdHolderCard, tag: Byte, flag: Boolean) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    constructor(holder: NativeAdHolderCard, tag: Byte, tag2: Byte) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    constructor(holder: NativeAdHolderCard, tag: Byte, tag2: Char) : this(holder.root, holder.headline, holder.price, holder.advertiser, holder.callToAction, holder.adView, holder.layout)

    override fun getAdView(): NativeAdView = adView

    override fun getView(): NativeAdView = root

    override fun getHeadlineView(): TextView = headline

    override fun getBodyView(): TextView = advertiser

    override fun getMediaView(): MediaView? = null

    override fun getIconView(): ImageView? = null

    override fun getCallToActionView(): TextView? = callToAction as? TextView
}
