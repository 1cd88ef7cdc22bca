/*
 * Maps an integer variant to one of thirteen ad layouts and builds the holder that binds a native
 * ad to that layout. createNativeAdView inflates the chosen layout against the parent without
 * attaching it. It then looks up the child views that layout must contain and stops with an
 * exception naming the first absent ID. The found views, with the root cast to NativeAdView, go
 * into one of four holder classes chosen by variant, and the holder handed back is constructed
 * from that first holder. getScaleType answers the image scale type for the same variant, and the
 * companion offers one shared instance for each variant from 0 to 12.
 */
package ads.template

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import ads.nativead.views.NativeAdHolderCard
import ads.nativead.views.NativeAdHolderImpl
import ads.nativead.views.NativeAdHolderSimple
import ads.nativead.views.NativeAdHolderVariant

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

import app.ads.nativead.NativeAdViewFactory
import app.ads.nativead.NativeAdViewHolder

import androidx.viewbinding.ViewBindings


/**
 * Holds only the variant number and keeps none of the views it inflates, so every call to
 * createNativeAdView produces a new, independent view tree. Variants 0 to 11 each have their own
 * branch; 12 and any other value, including negatives, fall to the last branch.
 */
class NativeAdTemplateType(@JvmField val variant: Int) : NativeAdViewFactory {

    /**
     * Every branch follows the same order: inflate, look up and check children, cast the root,
     * build the first holder, then build the returned holder from it. It throws
     * NullPointerException when a required child is absent and ClassCastException when a child or
     * the root has a different class than the cast expects.
     */
    override fun createNativeAdView(parent: ViewGroup): NativeAdViewHolder {
        // Example: variant 3 inflates layout_ad_style_3 and returns a NativeAdHolderVariant built
        // with index 2, while variant 12 or 40 goes to else, inflating layout_ad_style_12 and
        // building NativeAdHolderCard with index 7.
        return when (variant) {
            0 -> {
                // With attachToRoot false the view takes layout params from parent but is not
                // added to it, so placing the holder's view in the hierarchy stays with the
                // caller.
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_style_0, parent, false)
                // A null lookup result passes the nullable cast and reaches missingView, whose
                // Nothing return type makes headline non-null; a view of another class under this
                // ID throws ClassCastException before that.
                val headline = ViewBindings.findChildViewById(rootView, R.id.ad_headline) as TextView?
                    ?: missingView(rootView, R.id.ad_headline)
                // The result is dropped: this lookup only makes creation fail when the layout has
                // no ad_body view.
                ViewBindings.findChildViewById(rootView, R.id.ad_body) as TextView?
                    ?: missingView(rootView, R.id.ad_body)
                // The view found under ad_price is stored as icon and passed to the holder in the
                // slot after headline.
                val icon = ViewBindings.findChildViewById(rootView, R.id.ad_price) as TextView?
                    ?: missingView(rootView, R.id.ad_price)
                val advertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser) as TextView?
                    ?: missingView(rootView, R.id.ad_advertiser)
                // Unlike the text fields in this branch, the call-to-action view must be an
                // AppCompatImageView.
                val callToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action) as AppCompatImageView?
                    ?: missingView(rootView, R.id.ad_call_to_action)
                // cv_ad_headline and rl_ad_headline are presence checks only; this branch's holder
                // receives neither of them.
                ViewBindings.findChildViewById(rootView, R.id.cv_ad_headline) as CardView?
                    ?: missingView(rootView, R.id.cv_ad_headline)
                ViewBindings.findChildViewById(rootView, R.id.rl_ad_headline) as RelativeLayout?
                    ?: missingView(rootView, R.id.rl_ad_headline)
                // The inflated root itself must be a NativeAdView; a layout with another root
                // class throws ClassCastException here, after all earlier child checks have
                // passed.
                val nativeAdView = rootView as NativeAdView
                // Variants 0 to 3 require a MediaView and pass it on; variant 4 and later build
                // holders without one.
                val mediaView = ViewBindings.findChildViewById(rootView, R.id.ad_mediaView) as MediaView?
                    ?: missingView(rootView, R.id.ad_mediaView)
                // ad_root is only checked for presence and never passed on.
                ViewBindings.findChildViewById(rootView, R.id.ad_root) as ConstraintLayout?
                    ?: missingView(rootView, R.id.ad_root)
                // nativeAdView fills both the first and the sixth argument, and mediaView comes
                // last.
                val holderImpl = NativeAdHolderImpl(
                    nativeAdView,
                    headline,
                    icon,
                    advertiser,
                    callToAction,
                    nativeAdView,
                    mediaView,
                )
                // The holder returned to the caller is constructed from holderImpl rather than
                // being holderImpl itself.
                NativeAdHolderImpl(holderImpl)
            }

            // Variants 1 to 3 check the same set of children as variant 0 but cast the text views
            // to AppCompatTextView, so their layouts must yield that class under those IDs.
            1 -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_style_1, parent, false)
                val headline = ViewBindings.findChildViewById(rootView, R.id.ad_headline) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_headline)
                // Presence check only; the body view is not passed to the holder.
                ViewBindings.findChildViewById(rootView, R.id.ad_body) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_body)
                val icon = ViewBindings.findChildViewById(rootView, R.id.ad_price) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_price)
                val advertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_advertiser)
                val callToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action) as AppCompatImageView?
                    ?: missingView(rootView, R.id.ad_call_to_action)
                ViewBindings.findChildViewById(rootView, R.id.cv_ad_headline) as CardView?
                    ?: missingView(rootView, R.id.cv_ad_headline)
                ViewBindings.findChildViewById(rootView, R.id.rl_ad_headline) as RelativeLayout?
                    ?: missingView(rootView, R.id.rl_ad_headline)
                // Same root requirement as variant 0: a non-NativeAdView root throws here.
                val nativeAdView = rootView as NativeAdView
                val mediaView = ViewBindings.findChildViewById(rootView, R.id.ad_mediaView) as MediaView?
                    ?: missingView(rootView, R.id.ad_mediaView)
                ViewBindings.findChildViewById(rootView, R.id.ad_root) as ConstraintLayout?
                    ?: missingView(rootView, R.id.ad_root)
                // The trailing index, 0 here, 1 for variant 2 and 2 for variant 3, is the one
                // holder argument that differs among the three NativeAdHolderVariant branches.
                val holderVariant = NativeAdHolderVariant(
                    nativeAdView,
                    headline,
                    icon,
                    advertiser,
                    callToAction,
                    nativeAdView,
                    mediaView,
                    0
                )
                // Single-argument form; variants 2 and 3 add a Byte or a Char, and Kotlin selects
                // the constructor overload from that extra argument's type.
                NativeAdHolderVariant(holderVariant)
            }

            // Same lookups as variant 1; only the layout, the index 1 and the returned holder's
            // constructor call differ.
            2 -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_style_2, parent, false)
                val headline = ViewBindings.findChildViewById(rootView, R.id.ad_headline) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_headline)
                ViewBindings.findChildViewById(rootView, R.id.ad_body) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_body)
                val icon = ViewBindings.findChildViewById(rootView, R.id.ad_price) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_price)
                val advertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_advertiser)
                val callToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action) as AppCompatImageView?
                    ?: missingView(rootView, R.id.ad_call_to_action)
                ViewBindings.findChildViewById(rootView, R.id.cv_ad_headline) as CardView?
                    ?: missingView(rootView, R.id.cv_ad_headline)
                ViewBindings.findChildViewById(rootView, R.id.rl_ad_headline) as RelativeLayout?
                    ?: missingView(rootView, R.id.rl_ad_headline)
                // The cast follows the child checks, so a missing child is reported before a wrong
                // root class.
                val nativeAdView = rootView as NativeAdView
                val mediaView = ViewBindings.findChildViewById(rootView, R.id.ad_mediaView) as MediaView?
                    ?: missingView(rootView, R.id.ad_mediaView)
                ViewBindings.findChildViewById(rootView, R.id.ad_root) as ConstraintLayout?
                    ?: missingView(rootView, R.id.ad_root)
                val holderVariant = NativeAdHolderVariant(
                    nativeAdView,
                    headline,
                    icon,
                    advertiser,
                    callToAction,
                    nativeAdView,
                    mediaView,
                    1
                )
                // The Byte argument selects a different NativeAdHolderVariant constructor than
                // variant 1 calls; its value takes no other part in this method.
                NativeAdHolderVariant(holderVariant, 0.toByte())
            }

            // Last NativeAdHolderVariant branch, passing index 2.
            3 -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_style_3, parent, false)
                val headline = ViewBindings.findChildViewById(rootView, R.id.ad_headline) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_headline)
                ViewBindings.findChildViewById(rootView, R.id.ad_body) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_body)
                val icon = ViewBindings.findChildViewById(rootView, R.id.ad_price) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_price)
                val advertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_advertiser)
                val callToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action) as AppCompatImageView?
                    ?: missingView(rootView, R.id.ad_call_to_action)
                ViewBindings.findChildViewById(rootView, R.id.cv_ad_headline) as CardView?
                    ?: missingView(rootView, R.id.cv_ad_headline)
                ViewBindings.findChildViewById(rootView, R.id.rl_ad_headline) as RelativeLayout?
                    ?: missingView(rootView, R.id.rl_ad_headline)
                val nativeAdView = rootView as NativeAdView
                val mediaView = ViewBindings.findChildViewById(rootView, R.id.ad_mediaView) as MediaView?
                    ?: missingView(rootView, R.id.ad_mediaView)
                ViewBindings.findChildViewById(rootView, R.id.ad_root) as ConstraintLayout?
                    ?: missingView(rootView, R.id.ad_root)
                val holderVariant = NativeAdHolderVariant(
                    nativeAdView,
                    headline,
                    icon,
                    advertiser,
                    callToAction,
                    nativeAdView,
                    mediaView,
                    2
                )
                // A Char argument picks yet another constructor overload of NativeAdHolderVariant,
                // distinct from the Byte one in variant 2.
                NativeAdHolderVariant(holderVariant, '\u0000')
            }

            // Like variant 0 this branch casts to plain TextView and ImageView, but it has no
            // media view and checks no card, relative layout or ad_root container.
            4 -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_style_4, parent, false)
                val headline = ViewBindings.findChildViewById(rootView, R.id.ad_headline) as TextView?
                    ?: missingView(rootView, R.id.ad_headline)
                // The body lookup is the only presence-only check in this branch.
                ViewBindings.findChildViewById(rootView, R.id.ad_body) as TextView?
                    ?: missingView(rootView, R.id.ad_body)
                val icon = ViewBindings.findChildViewById(rootView, R.id.ad_price) as TextView?
                    ?: missingView(rootView, R.id.ad_price)
                val advertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser) as TextView?
                    ?: missingView(rootView, R.id.ad_advertiser)
                val callToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action) as ImageView?
                    ?: missingView(rootView, R.id.ad_call_to_action)
                // The root must again be a NativeAdView for the holder to be built.
                val nativeAdView = rootView as NativeAdView
                // Six arguments: the same order as the other holders without the media view, with
                // nativeAdView again in first and sixth place.
                val holderSimple = NativeAdHolderSimple(
                    nativeAdView,
                    headline,
                    icon,
                    advertiser,
                    callToAction,
                    nativeAdView
                )
                // As in the other branches, the returned holder is built from holderSimple rather
                // than being it.
                NativeAdHolderSimple(holderSimple)
            }

            // Variants 5 to 11 and else all build NativeAdHolderCard, differing only in layout, in
            // the seventh argument (0 through 7) and in the extra arguments of the second
            // constructor call.
            5 -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_style_5, parent, false)
                val headline = ViewBindings.findChildViewById(rootView, R.id.ad_headline) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_headline)
                ViewBindings.findChildViewById(rootView, R.id.ad_body) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_body)
                val icon = ViewBindings.findChildViewById(rootView, R.id.ad_price) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_price)
                val advertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_advertiser)
                val callToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action) as AppCompatImageView?
                    ?: missingView(rootView, R.id.ad_call_to_action)
                // Only cv_ad_headline is checked here; variant 6 is the one card branch that also
                // requires rl_ad_headline.
                ViewBindings.findChildViewById(rootView, R.id.cv_ad_headline) as CardView?
                    ?: missingView(rootView, R.id.cv_ad_headline)
                // No media view is looked up in any card branch, so these layouts need none.
                val nativeAdView = rootView as NativeAdView
                // The final 0 is this branch's index; the following card branches pass 1 through 7
                // in order.
                val holder = NativeAdHolderCard(
                    nativeAdView,
                    headline,
                    icon,
                    advertiser,
                    callToAction,
                    nativeAdView,
                    0
                )
                // Single-argument constructor; the later card branches reach other overloads
                // through the types of their extra arguments.
                NativeAdHolderCard(holder)
            }

            // Variant 6 also requires rl_ad_headline, so its layout must contain that view or
            // creation fails.
            6 -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_style_6, parent, false)
                val headline = ViewBindings.findChildViewById(rootView, R.id.ad_headline) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_headline)
                ViewBindings.findChildViewById(rootView, R.id.ad_body) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_body)
                val icon = ViewBindings.findChildViewById(rootView, R.id.ad_price) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_price)
                val advertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_advertiser)
                val callToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action) as AppCompatImageView?
                    ?: missingView(rootView, R.id.ad_call_to_action)
                ViewBindings.findChildViewById(rootView, R.id.cv_ad_headline) as CardView?
                    ?: missingView(rootView, R.id.cv_ad_headline)
                // Presence check only; the holder does not receive this view.
                ViewBindings.findChildViewById(rootView, R.id.rl_ad_headline) as RelativeLayout?
                    ?: missingView(rootView, R.id.rl_ad_headline)
                val nativeAdView = rootView as NativeAdView
                val holder = NativeAdHolderCard(
                    nativeAdView,
                    headline,
                    icon,
                    advertiser,
                    callToAction,
                    nativeAdView,
                    1
                )
                // Byte argument, matching the pattern of variant 2.
                NativeAdHolderCard(holder, 0.toByte())
            }

            // Index 2; the lookups match variant 5.
            7 -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_style_7, parent, false)
                val headline = ViewBindings.findChildViewById(rootView, R.id.ad_headline) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_headline)
                ViewBindings.findChildViewById(rootView, R.id.ad_body) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_body)
                val icon = ViewBindings.findChildViewById(rootView, R.id.ad_price) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_price)
                val advertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_advertiser)
                val callToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action) as AppCompatImageView?
                    ?: missingView(rootView, R.id.ad_call_to_action)
                ViewBindings.findChildViewById(rootView, R.id.cv_ad_headline) as CardView?
                    ?: missingView(rootView, R.id.cv_ad_headline)
                val nativeAdView = rootView as NativeAdView
                val holder = NativeAdHolderCard(
                    nativeAdView,
                    headline,
                    icon,
                    advertiser,
                    callToAction,
                    nativeAdView,
                    2
                )
                // Char argument, matching the pattern of variant 3.
                NativeAdHolderCard(holder, '\u0000')
            }

            // Index 3; same checks as variant 5.
            8 -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_style_8, parent, false)
                val headline = ViewBindings.findChildViewById(rootView, R.id.ad_headline) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_headline)
                ViewBindings.findChildViewById(rootView, R.id.ad_body) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_body)
                val icon = ViewBindings.findChildViewById(rootView, R.id.ad_price) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_price)
                val advertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_advertiser)
                val callToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action) as AppCompatImageView?
                    ?: missingView(rootView, R.id.ad_call_to_action)
                ViewBindings.findChildViewById(rootView, R.id.cv_ad_headline) as CardView?
                    ?: missingView(rootView, R.id.cv_ad_headline)
                val nativeAdView = rootView as NativeAdView
                val holder = NativeAdHolderCard(
                    nativeAdView,
                    headline,
                    icon,
                    advertiser,
                    callToAction,
                    nativeAdView,
                    3
                )
                // The untyped literal 0 is matched against the constructors by Kotlin's overload
                // rules, which prefer Int for an integer literal.
                NativeAdHolderCard(holder, 0)
            }

            // Index 4; same checks as variant 5.
            9 -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_style_9, parent, false)
                val headline = ViewBindings.findChildViewById(rootView, R.id.ad_headline) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_headline)
                ViewBindings.findChildViewById(rootView, R.id.ad_body) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_body)
                val icon = ViewBindings.findChildViewById(rootView, R.id.ad_price) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_price)
                val advertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_advertiser)
                val callToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action) as AppCompatImageView?
                    ?: missingView(rootView, R.id.ad_call_to_action)
                ViewBindings.findChildViewById(rootView, R.id.cv_ad_headline) as CardView?
                    ?: missingView(rootView, R.id.cv_ad_headline)
                val nativeAdView = rootView as NativeAdView
                val holder = NativeAdHolderCard(
                    nativeAdView,
                    headline,
                    icon,
                    advertiser,
                    callToAction,
                    nativeAdView,
                    4
                )
                // Short argument, a type no earlier branch passes.
                NativeAdHolderCard(holder, 0.toShort())
            }

            // Index 5; same checks as variant 5.
            10 -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_style_10, parent, false)
                val headline = ViewBindings.findChildViewById(rootView, R.id.ad_headline) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_headline)
                ViewBindings.findChildViewById(rootView, R.id.ad_body) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_body)
                val icon = ViewBindings.findChildViewById(rootView, R.id.ad_price) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_price)
                val advertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_advertiser)
                val callToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action) as AppCompatImageView?
                    ?: missingView(rootView, R.id.ad_call_to_action)
                ViewBindings.findChildViewById(rootView, R.id.cv_ad_headline) as CardView?
                    ?: missingView(rootView, R.id.cv_ad_headline)
                val nativeAdView = rootView as NativeAdView
                val holder = NativeAdHolderCard(
                    nativeAdView,
                    headline,
                    icon,
                    advertiser,
                    callToAction,
                    nativeAdView,
                    5
                )
                // A Byte followed by a Boolean, giving a three-argument call.
                NativeAdHolderCard(holder, 0.toByte(), false)
            }

            // Index 6; same checks as variant 5.
            11 -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_style_11, parent, false)
                val headline = ViewBindings.findChildViewById(rootView, R.id.ad_headline) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_headline)
                ViewBindings.findChildViewById(rootView, R.id.ad_body) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_body)
                val icon = ViewBindings.findChildViewById(rootView, R.id.ad_price) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_price)
                val advertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_advertiser)
                val callToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action) as AppCompatImageView?
                    ?: missingView(rootView, R.id.ad_call_to_action)
                ViewBindings.findChildViewById(rootView, R.id.cv_ad_headline) as CardView?
                    ?: missingView(rootView, R.id.cv_ad_headline)
                val nativeAdView = rootView as NativeAdView
                val holder = NativeAdHolderCard(
                    nativeAdView,
                    headline,
                    icon,
                    advertiser,
                    callToAction,
                    nativeAdView,
                    6
                )
                // Two Byte arguments select this branch's constructor.
                NativeAdHolderCard(holder, 0.toByte(), 0.toByte())
            }

            else -> {
                // Reached by 12 and by any unmapped value, so an out-of-range variant still builds
                // the style 12 layout instead of failing.
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_style_12, parent, false)
                val headline = ViewBindings.findChildViewById(rootView, R.id.ad_headline) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_headline)
                ViewBindings.findChildViewById(rootView, R.id.ad_body) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_body)
                val icon = ViewBindings.findChildViewById(rootView, R.id.ad_price) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_price)
                val advertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser) as AppCompatTextView?
                    ?: missingView(rootView, R.id.ad_advertiser)
                val callToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action) as AppCompatImageView?
                    ?: missingView(rootView, R.id.ad_call_to_action)
                ViewBindings.findChildViewById(rootView, R.id.cv_ad_headline) as CardView?
                    ?: missingView(rootView, R.id.cv_ad_headline)
                val nativeAdView = rootView as NativeAdView
                val holder = NativeAdHolderCard(
                    nativeAdView,
                    headline,
                    icon,
                    advertiser,
                    callToAction,
                    nativeAdView,
                    7
                )
                // A Byte followed by a Char, the last of the argument-type combinations used here.
                NativeAdHolderCard(holder, 0.toByte(), '\u0000')
            }

        }
    }

    /**
     * Every branch, else included, returns CENTER_CROP, so the result never depends on variant; a
     * new variant needs no entry here unless it wants another scale type.
     */
    override fun getScaleType(): ImageView.ScaleType {
        return when (variant) {
            0 -> ImageView.ScaleType.CENTER_CROP
            1 -> ImageView.ScaleType.CENTER_CROP
            2 -> ImageView.ScaleType.CENTER_CROP
            3 -> ImageView.ScaleType.CENTER_CROP
            4 -> ImageView.ScaleType.CENTER_CROP
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_CROP
            7 -> ImageView.ScaleType.CENTER_CROP
            8 -> ImageView.ScaleType.CENTER_CROP
            9 -> ImageView.ScaleType.CENTER_CROP
            10 -> ImageView.ScaleType.CENTER_CROP
            11 -> ImageView.ScaleType.CENTER_CROP
            // Variant 12 is listed here, though createNativeAdView handles it in its else branch.
            12 -> ImageView.ScaleType.CENTER_CROP
            else -> ImageView.ScaleType.CENTER_CROP
        }
    }

    // Fails on the first required child view the inflated layout lacks
    private fun missingView(rootView: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

    /**
     * One shared instance for each variant from 0 to 12; because an instance keeps no views, the
     * same object can be reused for every ad shown in that style.
     */
    companion object {
        @JvmField val TEMPLATE_0 = NativeAdTemplateType(0)
        @JvmField val TEMPLATE_1 = NativeAdTemplateType(1)
        @JvmField val TEMPLATE_2 = NativeAdTemplateType(2)
        @JvmField val TEMPLATE_3 = NativeAdTemplateType(3)
        @JvmField val TEMPLATE_4 = NativeAdTemplateType(4)
        @JvmField val TEMPLATE_5 = NativeAdTemplateType(5)
        @JvmField val TEMPLATE_6 = NativeAdTemplateType(6)
        @JvmField val TEMPLATE_7 = NativeAdTemplateType(7)
        @JvmField val TEMPLATE_8 = NativeAdTemplateType(8)
        @JvmField val TEMPLATE_9 = NativeAdTemplateType(9)
        @JvmField val TEMPLATE_10 = NativeAdTemplateType(10)
        @JvmField val TEMPLATE_11 = NativeAdTemplateType(11)
        // TEMPLATE_12 reaches the else branch of createNativeAdView.
        @JvmField val TEMPLATE_12 = NativeAdTemplateType(12)
    }
}
