/*
 * Exposes a native ad's root view, headline, body, call-to-action and icon views through both
 * ViewBinding and the imported ad view holder interface. The primary constructor takes the views
 * directly. Each secondary constructor copies them from another instance, moves the text slots
 * around and stores a fixed variant from 8 to 15 chosen by the overload. Every getter returns its
 * stored field whatever the variant, and no media view is ever supplied.
 */
package ads.nativead.views

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

import app.ads.nativead.NativeAdViewHolder as NativeAdViewProvider

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

// The secondary constructors wrap a binding instance; their extra parameters only pick the overload.
class NativeAdViewHolder(
	@JvmField val root: NativeAdView,
	@JvmField val headline: AppCompatTextView,
	@JvmField val body: AppCompatTextView,
	@JvmField val cta: AppCompatTextView,
	@JvmField val icon: AppCompatImageView,
	@JvmField val nativeAdView: NativeAdView,
	@JvmField val variant: Int,
) : ViewBinding, NativeAdViewProvider {
	// A binding instance keeps the headline in its cta slot, the body in its headline slot
	// and the call to action in its body slot.
	constructor(binding: NativeAdViewHolder) :
		this(
			binding.root,
			binding.cta,
			binding.headline,
			binding.body,
			binding.icon,
			binding.nativeAdView,
			8,
		)

	/**
	 * Copying rotates the text slots: the old headline becomes the body, the old body the call to
	 * action and the old call to action the headline, so wrapping three times restores the
	 * original order. This overload stores variant 9, and each later one stores the next number,
	 * up to 15.
	 */
	constructor(binding: NativeAdViewHolder, byteTag: Byte) :
		this(
			binding.root,
			binding.cta,
			binding.headline,
			binding.body,
			binding.icon,
			binding.nativeAdView,
			9,
		)

	constructor(binding: NativeAdViewHolder, charTag: Char) :
			this(
				binding.root,
				binding.cta,
				binding.headline,
				binding.body,
				binding.icon,
				binding.nativeAdView,
				10,
			)

	constructor(binding: NativeAdViewHolder, intTag: Int) :
			this(
				binding.root,
				binding.cta,
				binding.headline,
				binding.body,
				binding.icon,
				binding.nativeAdView,
				11,
			)

	constructor(binding: NativeAdViewHolder, shortTag: Short) :
			this(
				binding.root,
				binding.cta,
				binding.headline,
				binding.body,
				binding.icon,
				binding.nativeAdView,
				12,
			)

	constructor(binding: NativeAdViewHolder, byteTag: Byte, boolTag: Boolean) :
			this(
				binding.root,
				binding.cta,
				binding.headline,
				binding.body,
				binding.icon,
				binding.nativeAdView,
				13,
			)

	constructor(binding: NativeAdViewHolder, byteTag: Byte, secondByteTag: Byte) :
			this(
				binding.root,
				binding.cta,
				binding.headline,
				binding.body,
				binding.icon,
				binding.nativeAdView,
				14,
			)

	constructor(binding: NativeAdViewHolder, byteTag: Byte, charTag: Char) :
			this(
				binding.root,
				binding.cta,
				binding.headline,
				binding.body,
				binding.icon,
				binding.nativeAdView,
				15,
			)

	/**
	 * All branches, else included, return the same field, so variant never changes what this
	 * getter or the ones below return.
	 */
	override fun getHeadlineView(): TextView = when (variant) {
		8 -> headline
		9 -> headline
		10 -> headline
		12 -> headline
		11 -> headline
		13 -> headline
		14 -> headline
		else -> headline
	}
	override fun getCallToActionView(): TextView = when (variant) {
		8 -> cta
		9 -> cta
		10 -> cta
		12 -> cta
		11 -> cta
		13 -> cta
		14 -> cta
		else -> cta
	}
	override fun getBodyView(): TextView = when (variant) {
		8 -> body
		9 -> body
		10 -> body
		12 -> body
		11 -> body
		13 -> body
		14 -> body
		else -> body
	}
	override fun getIconView(): ImageView = when (variant) {
		8 -> icon
		9 -> icon
		10 -> icon
		12 -> icon
		11 -> icon
		13 -> icon
		14 -> icon
		else -> icon
	}
	/**
	 * No media view is held, so callers always get null here.
	 */
	override fun getMediaView(): MediaView? = when (variant) {
		8 -> null
		9 -> null
		10 -> null
		12 -> null
		11 -> null
		13 -> null
		14 -> null
		else -> null
	}
	/**
	 * nativeAdView is kept apart from root, and the copying constructors take each from the
	 * matching field of the source.
	 */
	override fun getAdView(): NativeAdView = when (variant) {
		8 -> nativeAdView
		9 -> nativeAdView
		10 -> nativeAdView
		12 -> nativeAdView
		11 -> nativeAdView
		13 -> nativeAdView
		14 -> nativeAdView
		else -> nativeAdView
	}
	/**
	 * Overrides ViewBinding.getRoot with the narrower NativeAdView type, and getView delegates
	 * here.
	 */
	override fun getRoot(): NativeAdView = when (variant) {
		8 -> root
		9 -> root
		10 -> root
		12 -> root
		11 -> root
		13 -> root
		14 -> root
		else -> root
	}

	/** The root, as the ad view holder exposes it. */
	override fun getView(): NativeAdView = getRoot()
}
