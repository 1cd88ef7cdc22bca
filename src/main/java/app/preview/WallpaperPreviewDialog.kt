/*
 * A full-screen dialog that shows the Wallpaper passed in its arguments under "wallpaper" in a
 * WallpaperPreviewView. The binding is built by hand: each child view is looked up in a fixed
 * order, and the first one missing stops inflation with an exception. initViews connects the
 * preview's load callbacks to ViewUpdateAction, which reaches back into the views through
 * getBinding to toggle the thumbnail and progress bar. It also sets up a pulsing title animation
 * tied to the view lifecycle. onPause and onResume pause and resume the preview.
 */
package app.preview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.ClickDispatcher
import app.base.BindingDialogFragment
import app.error.ActionLambda
import app.keyboard.util.KeyboardThemeHelper
import app.ui.binding.WallpaperPreviewBinding
import app.util.DensityUtils
import app.util.makeBarsTransparent
import com.syrovio.anim.LifecycleAnimator
import com.syrovio.view.RatioCardView
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.view.WallpaperPreviewView

class WallpaperPreviewDialog : BindingDialogFragment<WallpaperPreviewBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.fullScreenDialogStyle
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WallpaperPreviewBinding {
        // attachToRoot is false. The root is later cast to ConstraintLayout, so the layout's root
        // must be one.
        val view = inflater.inflate(R.layout.wallpaper_preview_dialog, container, false)
        // Id of the child being looked up; reported when that child is missing
        var id = R.id.titleText
        // Each level sets id before its lookup, so a null result leaves id naming the missing
        // child. For example, if titleText and imageView are found but innerView is not, control
        // reaches the throw with id equal to R.id.innerView.
        val titleText = KeyboardThemeHelper.findChildViewById(view, R.id.titleText) as AppCompatTextView?
        if (titleText != null) {
            id = R.id.imageView
            val imageView = KeyboardThemeHelper.findChildViewById(view, R.id.imageView) as AppCompatImageView?
            if (imageView != null) {
                id = R.id.innerView
                val innerView = KeyboardThemeHelper.findChildViewById(view, R.id.innerView)
                if (innerView != null) {
                    id = R.id.progressBar
                    val progressBar = KeyboardThemeHelper.findChildViewById(view, R.id.progressBar) as ProgressBar?
                    if (progressBar != null) {
                        id = 2131428099
                        val wallpaperPreview =
                            KeyboardThemeHelper.findChildViewById(view, 2131428099) as WallpaperPreviewView?
                        if (wallpaperPreview != null) {
                            id = R.id.ratioCard
                            val ratioCard = KeyboardThemeHelper.findChildViewById(view, R.id.ratioCard) as RatioCardView?
                            if (ratioCard != null) {
                                id = 2131428317
                                val thumbnail =
                                    KeyboardThemeHelper.findChildViewById(view, 2131428317) as AppCompatImageView?
                                if (thumbnail != null) {
                                    id = 2131428321
                                    val subtitle =
                                        KeyboardThemeHelper.findChildViewById(view, 2131428321) as AppCompatTextView?
                                    if (subtitle != null) {
                                        // Only when all eight children are found does the inflated
                                        // root become the binding root.
                                        return WallpaperPreviewBinding(
                                            view as ConstraintLayout,
                                            titleText,
                                            imageView,
                                            innerView,
                                            progressBar,
                                            wallpaperPreview,
                                            ratioCard,
                                            thumbnail,
                                            subtitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, which makes the message point
        // at the exact missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        // Clicking imageView is the only close path set here, because onCreateDialog turns off
        // cancelling.
        binding!!.imageView.setOnClickListener { dismiss() }
    }

    override fun initViews() {
        val wallpaper =
            arguments?.getParcelable<Wallpaper>("wallpaper")
                ?: run {
                    dismiss()
                    return
                }
        // The subtitle keeps its layout text when the wallpaper has no title.
        KeyboardThemeHelper.getWallpaperTitle(wallpaper)?.let { binding!!.subtitle.text = it }

        // Gives the card the screen's aspect ratio, so the preview is shaped like the device
        // screen.
        binding!!.ratioCard.ratio = DensityUtils.screenRatio(requireContext().applicationContext)
        binding!!.wallpaperPreview.wallpaperElementScale = 0.85f
        // Kind 0 shows the thumbnail and progress bar. Kind 1 fades the thumbnail over 1000 ms and
        // hides the progress bar.
        binding!!.wallpaperPreview.onLoadStart = ViewUpdateAction(this, 0)
        binding!!.wallpaperPreview.onLoadEnd = ViewUpdateAction(this, 1)
        // Each error value is passed to an ActionLambda built with this dialog and 7.
        binding!!.wallpaperPreview.onLoadError = { ActionLambda(this, 7)(it) }
        // The callbacks are assigned before this call, so any callback that fires during it
        // already has its handler.
        binding!!.wallpaperPreview.showWallpaper(wallpaper, false)

        val lifecycle = viewLifecycleOwner.lifecycle
        val titleAnim = ObjectAnimator.ofFloat(binding!!.titleText, "scaleX", 1.0f, 0.9f, 1.0f)
        val titleAnim2 = ObjectAnimator.ofFloat(binding!!.titleText, "scaleY", 1.0f, 0.9f, 1.0f)
        // -1 is ValueAnimator.INFINITE. Each animator goes 1.0 → 0.9 → 1.0 and repeats without
        // end.
        titleAnim.repeatCount = -1
        titleAnim2.repeatCount = -1
        val animSet = AnimatorSet()
        animSet.playTogether(titleAnim, titleAnim2)
        // The set's 1300 ms duration overrides the duration of both child animators.
        animSet.duration = 1300
        animSet.interpolator = LinearInterpolator()
        // The set is not started here. It is handed to LifecycleAnimator, which is registered on
        // the view lifecycle rather than the fragment lifecycle.
        lifecycle.addObserver(
            LifecycleAnimator(
                animSet
            )
        )
        binding!!.titleText.setOnClickListener(ClickDispatcher(this, 10, wallpaper))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // With both flags off, neither the back button nor a touch outside the dialog closes it.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        // The window can be null, so the bars are changed only when a window exists.
        dialog.window?.let { makeBarsTransparent(it) }
        return dialog
    }

    override fun onPause() {
        super.onPause()
        // binding!! throws if the binding is null when onPause runs.
        binding!!.wallpaperPreview.pause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.wallpaperPreview.resume()
    }

    companion object {
        @JvmStatic
        fun getBinding(dialog: WallpaperPreviewDialog): WallpaperPreviewBinding {
            // ViewUpdateAction calls this to reach the views. It throws if the binding is null at
            // the time of the call.
            return dialog.binding!!
        }
    }
}
