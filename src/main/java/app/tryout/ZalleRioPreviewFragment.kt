/*
 * Previews a ZalleRio font passed in the fragment arguments. It draws key labels in a preview view
 * and shows styled sample text. The title text follows the view model's state. initViews hands the
 * font to the view model. After that, the title reflects each state change, and the same state is
 * forwarded to a weakly held DetailStatusListener. ImageCallback events drive the view model:
 * hide() starts a tryout. When the tryout event arrives, the title is disabled and the keyboard
 * tryout activity is launched.
 */
package app.tryout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ads.IntervalAd
import app.base.BindingFragment
import app.zallerio.picker2.ZalleRioViewModel
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.EmoticonState
import app.keyboard.diff.LockedState
import app.keyboard.util.KeyboardThemeHelper
import app.loader.CompletionEvent
import app.preference.PreferenceKey
import app.ui.binding.FontPreviewScrollBinding
import app.callback.ImageCallback
import app.unlock.DetailStatusListener
import com.syrovio.wallpaper.R
import com.syrovio.zallerio.ZalleRio
import com.syrovio.zallerio.view.ZalleRioPreviewView
import com.syrovio.keyboard.ui.tryout.KeyboardTryoutActivity
import com.bumptech.glide.c_2
import java.lang.ref.WeakReference
import android.support.v4.media.session.b_2

/**
 * ImageCallback's onCancel, onFinish and hide forward to applyFont, refresh and startTryout on the
 * view model. onBegin and release do nothing.
 */
class ZalleRioPreviewFragment : BindingFragment<FontPreviewScrollBinding>(), ImageCallback {
    val viewModel: ZalleRioViewModel by viewModels()
    /**
     * A weak reference keeps the fragment from holding the listener alive. Every notification uses
     * get(), so a collected listener is silently skipped.
     */
    var listenerRef: WeakReference<DetailStatusListener>? = null

    override fun onBegin() {

    }

    override fun onCancel() {
        viewModel.applyFont()
    }

    override fun onFinish() {
        viewModel.refresh()
    }

    override fun setupListeners() {
        // The binding!! dereferences require setupListeners and both observers to run only while
        // the binding exists.
        val binding = this.binding!!

        val listener = StateActionClickListener(this)
        binding.titleText.setOnClickListener(listener)

        val lifecycleOwner = viewLifecycleOwner
        // Maps state to the title text: LockedState, ClearEvent and ColorChangedEvent each have
        // their own string. ColorChangedEvent formats its progress into font_preview_color, for
        // example progress 40 fills that string with 40. Any other state shows font_preview_apply.
        val observer1 = Observer<EmoticonState> {
            val state = it
            val binding2 = this@ZalleRioPreviewFragment.binding!!

            val text = when {
                state is LockedState -> {
                    getString(R.string.font_preview_locked)
                }
                state is ClearEvent -> {
                    getString(R.string.font_preview_applied)
                }
                state is ColorChangedEvent -> {
                    val color = state.progress
                    getString(R.string.font_preview_color, color)
                }
                else -> {
                    getString(R.string.font_preview_apply)
                }
            }

            binding2.titleText.setText(text)

            // Notifications follow the state: ClearEvent calls showFailedState, ColorChangedEvent
            // calls showProgressState with the same progress, and AppliedState calls
            // showFreeState. LockedState and any other state notify nothing.
            if (state is ClearEvent) {
                listenerRef?.get()?.showFailedState()
            } else if (state is ColorChangedEvent) {
                val color = state.progress
                listenerRef?.get()?.showProgressState(color)
            } else {
                if (state is AppliedState) {
                    listenerRef?.get()?.showFreeState()
                }
            }
        }

        // Using viewLifecycleOwner detaches this observer when the view is destroyed and
        // reattaches on a new view.
        viewModel.state.observe(lifecycleOwner, observer1)

        // The tryout observer uses the fragment itself as lifecycle owner, not the view's
        // lifecycle.
        val lifecycleOwner2 = this
        val observer2 = Observer<CompletionEvent> {
            val binding3 = this@ZalleRioPreviewFragment.binding!!

            val text = getString(R.string.font_preview_sample)
            binding3.titleText.setText(text)
            // The title is disabled before the tryout starts, so the click listener cannot fire
            // again from it.
            binding3.titleText.setEnabled(false)

            val requestCode = KeyboardTryoutActivity.DEFAULT_STATE_INDEX
            val activity = requireActivity()
            KeyboardThemeHelper.startKeyboardTryout(activity)
        }

        viewModel.tryout.observe(lifecycleOwner2, observer2)
    }

    override fun initViews() {
        val args = arguments
        // The font comes from the "cool_font" argument. Without one, the method returns early,
        // leaving the preview blank and the view model without a font.
        val font = args?.getParcelable<ZalleRio>("cool_font")
        if (font == null) return
        val binding = this.binding!!
        val keyLabels = b_2.keyLabels(font)
        val view = binding.fontPreview
        // The preview view does not redraw on its own when keyLabels changes, so invalidate() is
        // called to show the new labels.
        view.keyLabels = keyLabels
        view.invalidate()
        val sampleText = "Have a nice day!"
        val styledText = c_2.styleText(sampleText, font)
        binding.bodyText.setText(styledText)
        viewModel.setFont(font)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FontPreviewScrollBinding {
        val root = inflater.inflate(R.layout.zalle_rio_preview_fragment, container, false)

        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.titleText
        // Views are checked in order: titleText, fontPreview, then bodyText. missingId advances
        // before each lookup, so the exception names the first absent view. For example, if only
        // bodyText is missing, the message ends with bodyText's resource name.
        val titleText = KeyboardThemeHelper.findChildViewById(root, R.id.titleText) as AppCompatTextView?
        if (titleText != null) {
            missingId = R.id.fontPreview
            val fontPreview = KeyboardThemeHelper.findChildViewById(root, R.id.fontPreview) as ZalleRioPreviewView?
            if (fontPreview != null) {
                missingId = R.id.bodyText
                val bodyText = KeyboardThemeHelper.findChildViewById(root, R.id.bodyText) as AppCompatTextView?
                if (bodyText != null) {
                    // The layout's root must be a NestedScrollView, or this cast throws.
                    return FontPreviewScrollBinding(root as NestedScrollView, titleText, fontPreview, bodyText)
                }
            }
        }

        val resName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resName")
    }

    override fun getIntervalAd(): IntervalAd {
        return PreferenceKey.COOL_FONT
    }

    override fun release() {

    }

    override fun onUpdate(listener: DetailStatusListener?) {
        // Passing null clears the reference, which stops all listener notifications.
        listenerRef = if (listener != null) WeakReference(listener) else null
    }

    override fun hide() {
        // The result of startTryout comes back through the tryout observer registered in
        // setupListeners.
        viewModel.startTryout()
    }
}
