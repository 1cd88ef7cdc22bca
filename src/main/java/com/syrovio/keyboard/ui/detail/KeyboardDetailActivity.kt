/*
 * Shows a detail screen for a keyboard theme passed in the launching intent under "keyboard", and
 * closes at once when none is given. onLayoutReady stores the theme, then shows either a static
 * image preview (solid themes with a background image) or a live preview of background and
 * keyboard with tinted strip icons. initViews wires click listeners and view-model observers.
 * onCancel, onFinish and hide pass the theme to the view model's install, apply and prepare calls
 * and log an action. Lifecycle methods resume, pause and release the live preview views, and each
 * resume also preloads ads.
 */
package com.syrovio.keyboard.ui.detail

import app.util.EventObserver
import app.state.LiveDataObserver
import app.emoticon.BackPressHandler
import app.error.ViewClickListener
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.LockedState
import app.keyboard.detail.DetailClickListener
import app.keyboard.detail.DetailResultCallback
import app.keyboard.detail.ThemeViewModel
import app.ui.binding.KeyboardSettingsBinding
import app.callback.ImageCallback
import app.unlock.DetailStatusListener
import app.analytics.events2.ThemeEvent
import app.analytics.logEventWithParams
import app.base3.BaseActivity
import app.keyboard.util.KeyboardThemeHelper
import app.ads.GroupAd
import app.ads.IntervalAd
import app.adunit.IntervalAdUnit
import app.adunit.NativeAdUnit
import app.adunit.PreloadAdUnit
import app.feature.FeatureAd
import app.placement.PlacementAd
import app.tracker.AppTracker
import analytics.event.EnterInterstitialEvent
import com.syrovio.keyboard.R
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.solid.SolidTheme
import com.bumptech.glide.Glide
import com.bumptech.glide.logActionSuccess
import java.lang.ref.WeakReference
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.children

class KeyboardDetailActivity : BaseActivity<KeyboardSettingsBinding>() , ImageCallback {
    override fun getIntervalAd(): IntervalAd {
        return IntervalAdUnit
    }
    /**
     * Held weakly so this activity does not keep the listener alive; onUpdate sets it to null when
     * given null.
     */
    var callbackRef: WeakReference<DetailStatusListener>? = null

    companion object {
        const val DEFAULT_VALUE: Int = 0

    }
    override fun onUpdate(listener: DetailStatusListener?) {

        this.callbackRef = if (listener != null) WeakReference(listener) else null
    }


    /**
     * Assigned only in onLayoutReady, so any method reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var keyboardTheme: KeyboardTheme
   val viewModel: ThemeViewModel by viewModels()

    override fun createBinding(): KeyboardSettingsBinding {
        return KeyboardSettingsBinding.inflate(layoutInflater)
    }

    override fun getRootLayout(): FrameLayout {
        return binding.xContainer
    }

    override fun initViews() {
        binding.iconImage.setOnClickListener(DetailClickListener(this, 0))

        // Reads keyboardTheme, so initViews relies on onLayoutReady having assigned it; the edit
        // and diy icons share one condition and are shown or hidden together.
        binding.editIV.visibility = if (KeyboardThemeHelper.isBackgroundUnset(keyboardTheme)) View.VISIBLE else View.GONE
        binding.editIV.setOnClickListener(DetailClickListener(this, 1))

        binding.diyIV.visibility = if (KeyboardThemeHelper.isBackgroundUnset(keyboardTheme)) View.VISIBLE else View.GONE
        binding.diyIV.setOnClickListener(DetailClickListener(this, 2))

        binding.blockerView.setOnClickListener(ViewClickListener(3))

        binding.titleText.setOnClickListener(DetailClickListener(this, 3))

        // All four observers use this activity as lifecycle owner, so they stop receiving updates
        // once it is destroyed; only installState uses LiveDataObserver, and the rest use
        // EventObserver.
        viewModel.deleteState.observe(this, EventObserver(1, DetailResultCallback(this, 0)))
        viewModel.installState.observe(this, LiveDataObserver(DetailResultCallback(this, 1)))
        viewModel.applyState.observe(this, EventObserver(1, DetailResultCallback(this, 2)))
        viewModel.error.observe(this, EventObserver(1, DetailResultCallback(this, 3)))

    }
   override fun onCancel(){
       viewModel.installTheme(keyboardTheme)
       keyboardTheme.logActionSuccess(AppliedState)

    }
    override fun onBegin() {

    }

    override fun release() {

    }

    override fun onFinish() {
        viewModel.applyTheme(keyboardTheme)
        keyboardTheme.logActionSuccess(ClearEvent)
    }
    override fun hide() {
            viewModel.prepareTheme(keyboardTheme)
       keyboardTheme.logActionSuccess(LockedState)
    }

    override fun onLayoutReady() {


        @Suppress("DEPRECATION")
        val theme = intent.getParcelableExtra<KeyboardTheme>("keyboard")

        // Returning right after finish() leaves keyboardTheme unassigned and skips the preview,
        // label and install steps below.
        if (theme == null) {
            finish()
            return
        }

        keyboardTheme = theme
        // Solid themes with an image show the static preview instead of the live keyboard preview
        if (theme is SolidTheme && KeyboardThemeHelper.hasSolidBackgroundImage(theme)) {
            // Uses the GIF preview when its URL is non-null and otherwise falls back to the static
            // previewUrl.
            val imageUrl = theme.previewUrlGif
                ?: theme.previewUrl

            Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.placeholder_image)
                .into(binding.themePreviewIV)

            binding.themePreviewIV.visibility = View.VISIBLE
            binding.directThemePreviewLayout.visibility = View.GONE

        } else {

            binding.themePreviewIV.visibility = View.GONE
            binding.directThemePreviewLayout.visibility = View.VISIBLE
            binding.backgroundView.setTheme(theme)
            binding.keyboardPreview.setTheme(theme)
            // Color.BLACK is passed as the fallback text color for getTextColor.
            val textColor = KeyboardThemeHelper.getTextColor(theme, Color.BLACK)
            // SRC_ATOP paints the text color only where the icon has pixels, so each icon keeps
            // its shape and transparency but takes the theme's color.
            val colorFilter = android.graphics.PorterDuffColorFilter(
                textColor,
                android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            val stripLayout = binding.stripLayout
            // Only direct ImageView children of the strip are tinted; nested or other view types
            // keep their own colors.
            for (child in stripLayout.children) {
                if (child is ImageView) {
                    child.colorFilter = colorFilter
                }
            }

        }
        binding.captionText.text = KeyboardThemeHelper.getThemeLabel(theme)
            // Runs for both preview branches, after the label is set.
            viewModel.installThemeIfAbsent(theme)
        logEventWithParams("kb_detail_show", ThemeEvent(theme, 2))


    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as owner, so the back callback is removed automatically
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 5))
    }

    override fun onResume() {

        super.onResume()
        GroupAd.loadIntoGroup(NativeAdUnit, this, binding.adLayout , true)
         PreloadAdUnit.preload(this,null)
        AppTracker.preload(this,null)
         FeatureAd.preload(this,null)
         PlacementAd.preload(this,null)
        EnterInterstitialEvent.ENTER_INTERSTITIAL.preload(this,null)
        // Restarts the live preview views paused in onPause; both calls run even when the static
        // image preview is shown.
        binding.backgroundView.resume()
        binding.keyboardPreview.resumeLed()
    }
    override fun onPause() {
        // The live preview views are paused before super.onPause.
        binding.backgroundView.pause()
        binding.keyboardPreview.pauseLed()
        super.onPause()
    }

    override fun onDestroy() {

        // Both preview views are released before super.onDestroy tears down the activity.
        binding.backgroundView.destroy()
        binding.keyboardPreview.releaseLed()

        super.onDestroy()
    }


}
