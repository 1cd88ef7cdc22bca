/*
 * Shows one wallpaper in detail: the wallpaper arrives as a Parcelable intent extra, its image is
 * loaded into thumbIV with Glide, and the view model is asked to load its preview and apply it.
 * Taps, preview load callbacks and view-model LiveData are routed through handler objects built
 * from this activity and an integer code. The activity also implements the image and setup
 * callbacks, answering them with view-model calls paired with an analytics log. On resume it
 * either leaves for the success screen when an apply is in progress, or resumes the preview and
 * shows or preloads ads.
 */
package com.syrovio.wallpaper.ui.detail

import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.LockedState
import app.ads.IntervalAd
import adslots.DetailBannerAd
import adslots.DetailPreloadAd
import app.ads.GroupAd
import app.analytics.logEventWithParams
import app.analytics.events2.WallpaperEvent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.emoticon.BackPressHandler
import app.base3.BaseActivity
import com.syrovio.maker.view.ArtMakerView
import com.syrovio.wallpaper.data.model.ParallaxWallpaper
import com.syrovio.wallpaper.data.model.VideoWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.ui.result.WallpaperSetSuccessActivity
import com.bumptech.glide.Glide
import app.ui.binding.WallpaperDetailBinding
import app.wallpaper.detail.DetailClickHandler
import app.wallpaper.detail.DetailResultHandler
import app.wallpaper.detail.ThumbLoadingAction
import app.wallpaper.detail.WallpaperViewModel
import com.bumptech.glide.c_2
import app.wallpaper.ext.isEditable
import interstitial.InterstitialAds
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import app.util.EventObserver
import nativeads.NativeAds
import app.emoticon3.ObserverAdapter
import rewarded.RewardedAds
import app.wallpaper.setup.WallpaperSetupCallback
import app.unlock.DetailStatusListener
import app.callback.ImageCallback

class WallpaperDetailActivity : BaseActivity<WallpaperDetailBinding>(),
    ImageCallback,
    WallpaperSetupCallback {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Assigned in onLayoutReady from the intent and read by initViews, the setup callbacks and the
     * logging calls; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var wallpaper: Wallpaper
    val viewModel: WallpaperViewModel by viewModels()
    override fun getRootLayout(): FrameLayout = binding.xContainer
    /**
     * Held weakly so the stored listener is not kept alive by this activity; onUpdate replaces or
     * clears it.
     */
    var callbackRef: WeakReference<DetailStatusListener>? = null


    override fun createBinding(): WallpaperDetailBinding {
        return WallpaperDetailBinding.inflate(layoutInflater)
    }


    override fun initViews() {
        binding.actionTV.setOnClickListener(DetailClickHandler(this, 0))

        // Edit and DIY entries are only shown for editable wallpapers
        binding.editIV.isVisible = wallpaper.isEditable()
        binding.diyIV.isVisible = wallpaper.isEditable()

        // One listener instance serves both the edit and DIY views, so both taps reach the same
        // handler code.
        val editClickListener = DetailClickHandler(this, 1)
        binding.editIV.setOnClickListener(editClickListener)
        binding.diyIV.setOnClickListener(editClickListener)
        binding.wallpaperPreview.setOnClickListener(
            DetailClickHandler(
                this,
                2
            )
        )
        binding.actionIV.setOnClickListener(
            DetailClickHandler(
                this,
                3
            )
        )
        binding.wallpaperPreview.onLoadStart = ThumbLoadingAction(this, 0)
        binding.wallpaperPreview.onLoadEnd = ThumbLoadingAction(
                this,
                1
            )
        binding.wallpaperPreview.onLoadError = DetailResultHandler(this, 0)

        // Progress, result and event go through EventObserver while state goes through
        // ObserverAdapter; each feeds a DetailResultHandler with its own code.
        viewModel.progress.observe(this, EventObserver(1, DetailResultHandler(this, 1)))
        viewModel.state.observe(this, ObserverAdapter(DetailResultHandler(this, 2)))
        viewModel.result.observe(this, EventObserver(1, DetailResultHandler(this, 3)))

        // The "wallpaper_set" result carries an Int under "target"; getInt yields 0 when that key
        // is absent, and the value goes to the handler with code 4.
        supportFragmentManager.setFragmentResultListener("wallpaper_set", this) { _, bundle -> DetailResultHandler(this, 4)(bundle.getInt("target")) }
        viewModel.event.observe(this, EventObserver(1, DetailResultHandler(this, 5)))
    }

    override fun onLayoutReady() {
        // Without the extra the activity finishes and returns, leaving wallpaper unassigned and
        // skipping the image load, the apply and the analytics event.
        val wallpaper = intent.getParcelableExtra<Wallpaper>("wallpaper") ?: run {
            finish(); return
        }
        this.wallpaper = wallpaper

        // Load preview image or parallax preview
        when(wallpaper) {
            is ParallaxWallpaper -> {
                // Parallax wallpapers load the full thumbnail with the preview thumbnail as a
                // thumbnail request; wallpapers that are neither parallax nor video get no image
                // loaded here.
                val previewRequest = Glide.with(this)
                    .load(wallpaper.preview.thumbnail)

                Glide.with(this)
                    .load(wallpaper.full.thumbnail)
                    .thumbnail(previewRequest)
                    .into(binding.thumbIV)
            }

            is VideoWallpaper -> {
                // thumbUrl may be null, in which case previewRequest is null and no thumbnail
                // request is attached.
                val previewRequest = wallpaper.thumbUrl?.let { url ->
                    Glide.with(this)
                        .load(url)
                }

                // previewUrl is preferred, falling back to the video url; thumbIV and the progress
                // bar are then made visible.
                Glide.with(this)
                    .load(wallpaper.previewUrl ?: wallpaper.url)
                    .thumbnail(previewRequest)
                    .into(binding.thumbIV)
                binding.thumbIV.isVisible = true
                binding.loadingPB.isVisible = true
            }
        }

        // loadPreview runs on viewModel.dispatcher inside viewModelScope, so it is tied to the
        // view model's lifetime, and applyWallpaper below is called without waiting for it.
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.loadPreview(wallpaper)
        }

        viewModel.applyWallpaper(wallpaper)


        // analytics
        logEventWithParams("wp_detail_show", WallpaperEvent(wallpaper, 3))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 17))
    }


    override fun onPause() {
        // The preview is paused before super.onPause and released before super.onDestroy, while it
        // is resumed only after super.onResume.
        binding.wallpaperPreview.pause()
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
        // When an apply is in progress the success screen replaces this one, and the preview
        // resume and every ad call below are skipped.
        if (viewModel.applyInProgress) {
            startActivity(Intent(this, WallpaperSetSuccessActivity::class.java))
            finish()
            return
        }
        binding.wallpaperPreview.resume()
        DetailBannerAd.show(this, binding.adLayout, true)
        InterstitialAds.preload(this, null)
        RewardedAds.preload(this, null)
        DetailPreloadAd.preload(this, null)
        NativeAds.preload(this, null)
    }


    override fun onDestroy() {
        binding.wallpaperPreview.release()
        super.onDestroy()
    }


    override fun onBegin() {

    }


    override fun release() {

    }


    override fun onCancel() {
        // A sheet's apply, once the wallpaper is downloaded: on to the set-as sheet.
        viewModel.emitRefresh()
        // Each of the three callbacks below pairs one view-model call with
        // logWallpaperActionClick, passing a different state object.
        c_2.logWallpaperActionClick(wallpaper, AppliedState)
    }


    override fun onFinish() {
        viewModel.downloadWallpaper(wallpaper)
        c_2.logWallpaperActionClick(wallpaper, ClearEvent)
    }


    override fun hide() {
        // The reward is earned: the wallpaper is kept as unlocked and goes on to its download.
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            // setAsWallpaper is launched in viewModelScope on the view model's dispatcher, so the
            // log below is sent without waiting for it.
            viewModel.setAsWallpaper(wallpaper)
        }
        c_2.logWallpaperActionClick(wallpaper, LockedState)
    }


    override fun onUpdate(callback: DetailStatusListener?) {
        // A null callback clears the reference rather than wrapping null.
        callbackRef = callback?.let { WeakReference(it) }
    }


    override fun getIntervalAd(): IntervalAd {
        return viewModel.sizeSpec
    }


    override fun getCurrentBitmap(): Bitmap? {
        // getChildAt returns null when the preview has no child and as? then yields null too, so a
        // bitmap comes back only when the first child is an ArtMakerView.
        val child = binding.wallpaperPreview.getChildAt(0)
        val artMakerView = child as? ArtMakerView ?: return null
        return artMakerView.renderToBitmap()
    }
}
