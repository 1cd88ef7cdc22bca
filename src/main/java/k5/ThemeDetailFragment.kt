/*
 * Shows one keyboard theme passed in the arguments and lets the user unlock, download, install,
 * apply or edit it. initViews reads the theme and picks either a static image preview or a live
 * background and keyboard preview. setupListeners wires two click listeners and four view-model
 * streams to ThemeDetailObserver, which updates the title button and the status listener. The
 * ImageCallback overrides receive dialog outcomes and pass the theme to the matching view-model
 * call with a success log. onStart, onStop and onDestroyView resume, pause and release the live
 * preview in step with the lifecycle.
 */
package k5

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.viewModels
import app.ads.IntervalAd
import app.adunits.BannerAd
import app.adunits.IntervalAdHolder
import app.analytics.events2.ThemeEvent
import app.analytics.logEventWithParams
import app.base.BindingFragment
import app.emoticon3.ObserverAdapter
import app.keyboard.util.KeyboardThemeHelper
import app.keyboard.detail.ThemeViewModel
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.LockedState
import app.nativeads.NativeAd
import app.preload.PreloadAd
import app.tracking.AppTracker
import app.ui.binding.KeyboardScrollBinding
import app.unlock.DetailStatusListener
import app.callback.ImageCallback
import app.util.EventObserver
import com.syrovio.keyboard.R
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.solid.SolidTheme
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

class ThemeDetailFragment : BindingFragment<KeyboardScrollBinding>(), ImageCallback {

    val viewModel by viewModels<ThemeViewModel>()
    /**
     * Null until initViews finds a KeyboardTheme under the "keyboard" argument; every action path
     * checks it and does nothing while it is null.
     */
    var theme: KeyboardTheme? = null
    /**
     * Held weakly so the fragment does not keep the listener alive; readers must expect a cleared
     * reference, as ThemeDetailObserver does with get()?.
     */
    var statusListenerRef: WeakReference<DetailStatusListener>? = null
        private set

    /**
     * Paired with onStart and onStop: the live preview is resumed on start, paused on stop and
     * released only here.
     */
    override fun onDestroyView() {
        binding.backgroundView.destroy()
        binding.keyboardPreview.releaseLed()
        super.onDestroyView()
    }

    override fun onStop() {
        binding.backgroundView.pause()
        binding.keyboardPreview.pauseLed()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        val requireActivity = requireActivity()
        // These shows run on every start, so returning to the screen asks each ad and tracker
        // singleton to show again for the host activity.
        BannerAd.instance.show(requireActivity, null)
        AppTracker.instance.show(requireActivity, null)
        PreloadAd.instance.show(requireActivity, null)
        NativeAd.instance.show(requireActivity, null)
        binding.backgroundView.resume()
        binding.keyboardPreview.resumeLed()
    }

    override fun release() {
    }

    /**
     * Each dialog outcome maps to one view-model call with a fixed logged state: onCancel installs
     * (AppliedState), onFinish applies (ClearEvent) and hide prepares (LockedState).
     */
    override fun onCancel() {
        theme?.let { sourceTheme ->
            viewModel.installTheme(sourceTheme)
            com.bumptech.glide.c_2.logThemeActionSuccess(sourceTheme, AppliedState)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): KeyboardScrollBinding {
        return KeyboardScrollBinding.inflate(inflater, container, false)
    }

    override fun onFinish() {
        theme?.let { sourceTheme ->
            viewModel.applyTheme(sourceTheme)
            com.bumptech.glide.c_2.logThemeActionSuccess(sourceTheme, ClearEvent)
        }
    }

    /**
     * Kind numbers select branches: diyIV takes the delete-and-edit path (0) and titleText the
     * install-state path (1); observers 0 to 3 handle delete, install state, apply and error in
     * that order.
     */
    override fun setupListeners() {
        binding.diyIV.setOnClickListener(ThemeActionClickListener(this, 0))
        binding.titleText.setOnClickListener(ThemeActionClickListener(this, 1))
        // The fragment itself is the lifecycle owner here, not its view lifecycle, so these
        // subscriptions follow the fragment's lifecycle.
        viewModel.deleteState.observe(this,
            EventObserver(1, ThemeDetailObserver(this, 0)))
        viewModel.installState.observe(this, ObserverAdapter(
            ThemeDetailObserver(this, 1)
        ))
        viewModel.applyState.observe(this,
            EventObserver(1, ThemeDetailObserver(this, 2)))
        viewModel.error.observe(this,
            EventObserver(1, ThemeDetailObserver(this, 3)))
    }

    override fun initViews() {
        arguments?.getParcelable<KeyboardTheme>("keyboard")?.let { keyboardTheme ->
            theme = keyboardTheme
            // A solid theme with a background image is shown as a picture, using the GIF URL when
            // it is non-null and the plain preview URL otherwise; every other theme gets the live
            // preview.
            if (keyboardTheme is SolidTheme && KeyboardThemeHelper.hasSolidBackgroundImage(keyboardTheme)) {
                val previewImageSource = keyboardTheme.previewUrlGif ?: keyboardTheme.previewUrl
                Glide.with(this).load(previewImageSource).placeholder(R.drawable.ic_load_holder).into(
                    binding.themePreviewIV
                )
                binding.themePreviewIV.visibility = View.VISIBLE
                binding.directThemePreviewLayout.visibility = View.GONE
            } else {
                binding.themePreviewIV.visibility = View.GONE
                binding.directThemePreviewLayout.visibility = View.VISIBLE
                binding.backgroundView.setTheme(keyboardTheme)
                binding.keyboardPreview.setTheme(keyboardTheme)

                val previewTextColor = KeyboardThemeHelper.getTextColor(keyboardTheme, Color.BLACK)
                // SRC_ATOP keeps each strip icon's shape but paints it in the theme's text color,
                // which is black when the helper falls back to its default.
                val previewTintColorFilter = PorterDuffColorFilter(previewTextColor, PorterDuff.Mode.SRC_ATOP)
                val buttonGroup = binding.stripLayout
                for (buttonChild in buttonGroup.children) {
                    if (buttonChild is ImageView) {
                        buttonChild.colorFilter = previewTintColorFilter
                    }
                }
            }

            // The DIY edit button appears only for a theme whose background is unset.
            binding.diyIV.visibility = if (KeyboardThemeHelper.isBackgroundUnset(keyboardTheme)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            viewModel.installThemeIfAbsent(keyboardTheme)
            logEventWithParams("kb_detail_show", ThemeEvent(keyboardTheme, 2))
        }
    }

    override fun getIntervalAd(): IntervalAd {
        return IntervalAdHolder.instance
    }

    override fun onBegin() {
    }

    override fun hide() {
        theme?.let { sourceTheme ->
            // The work runs in the view model's scope, so it is not cancelled when this fragment's
            // view is destroyed.
            viewModel.prepareTheme(sourceTheme)
            com.bumptech.glide.c_2.logThemeActionSuccess(sourceTheme, LockedState)
        }
    }

    override fun onUpdate(listener: DetailStatusListener?) {
        // A null listener clears the reference instead of wrapping null in a WeakReference.
        statusListenerRef = if (listener != null) WeakReference(listener) else null
    }
}
