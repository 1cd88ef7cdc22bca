/*
 * Hosts the editor for a DynamicWallpaper. loadWallpaper reads the intent extra and hands its
 * setting to the DynamicView preview. Click handlers and two fragment-result listeners route user
 * actions, and the WallpaperPickerListener callbacks change the background. Picked values are kept
 * in this class's nullable fields, not written into the wallpaper. An image pick is loaded through
 * the WallpaperMakerViewModel, whose thumbnail LiveData setupListeners observes. The preview
 * follows the activity lifecycle: onPause, onResume and onDestroy call its pause, resume and
 * release.
 */
package com.syrovio.wallpaper.ui.maker.dynamic

import app.ui.background.WallpaperPickerListener
import app.binding.base.ViewSource
import app.ui.binding.DynamicPreviewBinding
import com.syrovio.wallpaper.R
import dynamic.wallpaper.maker.MakerClickHandler
import dynamic.wallpaper.maker.MakerLoadingToggle
import app.error.ActionLambda
import app.error.FunctionResultListener
import maker.BaseMakerActivity
import app.util.EventObserver
import app.action.ActionDispatcher
import session.SessionTracker
import app.jalvomex.LoadBitmapCoroutine
import app.jalvomex.WallpaperMakerViewModel
import androidx.viewbinding.ViewBindings

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope

import com.syrovio.view.StatusBarView
import com.syrovio.wallpaper.data.model.DynamicWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.dynamic.view.DynamicView

import kotlinx.coroutines.launch

/**
 * Edits a DynamicWallpaper from the "wallpaper" intent extra. As a WallpaperPickerListener it
 * receives background choices through onColorPicked and onPicked.
 */
class DynamicWallpaperMakerActivity : BaseMakerActivity<ViewSource>(), WallpaperPickerListener {

    companion object {

        const val DEFAULT_ELEMENT = 0

    }


    lateinit var wallpaper: DynamicWallpaper


    var elements: List<*>? = null

    /**
     * Each of these fields starts as null. Within this class, bgColor is assigned only by
     * onColorPicked.
     */
    var colorValue: Int? = null
    var rotation: Float? = null
    var scale: Float? = null
    var bgColor: Int? = null

    /**
     * onColorPicked clears bgUrl, but onPicked leaves bgColor unchanged, so both can be set
     * after an image pick.
     */
    var bgUrl: String? = null
    var bgName: String? = null

    /**
     * The viewModels delegate scopes this ViewModel to the activity, so it survives configuration
     * changes. The picker's bitmap load and the thumbnail observer both use this same instance.
     */
    val viewModel by viewModels<WallpaperMakerViewModel>()

    override fun inflateBinding(): ViewSource {
        val view = layoutInflater.inflate(R.layout.dynamic_wallpaper_maker_activity, null, false)
        // Looks up every child view; the id of the first missing one is reported
        var id = R.id.appCompatImageView
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.appCompatImageView)
        if (image != null) {
            id = R.id.doneTV
            val doneTV = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.doneTV)
            if (doneTV != null) {
                id = 2131427643
                val titleView = ViewBindings.findChildViewById<TextView>(view, 2131427643)
                if (titleView != null) {
                    id = R.id.labelView
                    val labelView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.labelView)
                    if (labelView != null) {
                        id = R.id.progressBar
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                        if (progressBar != null) {
                            id = R.id.captionView
                            val captionView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.captionView)
                            if (captionView != null) {
                                id = R.id.bottomBar
                                // bottomBar must exist but is not kept in the binding, and the
                                // same holds for StatusBarView and Toolbar below.
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottomBar) != null) {
                                    id = 2131428099
                                    val preview = ViewBindings.findChildViewById<DynamicView>(view, 2131428099)
                                    if (preview != null) {
                                        id = 2131428249
                                        if (ViewBindings.findChildViewById<StatusBarView>(view, 2131428249) != null) {
                                            id = R.id.toolbar
                                            if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                                                id = 2131428393
                                                val xContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131428393)
                                                if (xContainer != null) {
                                                    // The root is cast to ConstraintLayout. A different
                                                    // root type throws ClassCastException here.
                                                    return DynamicPreviewBinding(
                                                        view as ConstraintLayout, image, doneTV, titleView,
                                                        labelView, progressBar, captionView, preview, xContainer
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the lookup that returned null, so the exception names the first missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getContainer(): FrameLayout {
        // Throws if binding is null or is not a DynamicPreviewBinding.
        return (binding!! as DynamicPreviewBinding).xContainer
    }

    /**
     * The five clickable views share MakerClickHandler and are told apart by the indices 0 to 4.
     */
    override fun setupListeners() {
        (binding!! as DynamicPreviewBinding).image.setOnClickListener(MakerClickHandler(this, 0))
        (binding!! as DynamicPreviewBinding).doneTV.setOnClickListener(MakerClickHandler(this, 1))
        (binding!! as DynamicPreviewBinding).action.setOnClickListener(MakerClickHandler(this, 2))
        (binding!! as DynamicPreviewBinding).caption.setOnClickListener(MakerClickHandler(this, 3))
        (binding!! as DynamicPreviewBinding).subtitle.setOnClickListener(MakerClickHandler(this, 4))

        // A single ActionDispatcher handles both fragment results. The FunctionResultListener
        // index tells them apart: 5 for "pick_element" and 6 for "pick_color". Results reach it
        // only while this activity is at least STARTED.
        val pickResultHandler = ActionDispatcher(this, 3)
        supportFragmentManager.setFragmentResultListener("pick_element", this, FunctionResultListener(pickResultHandler, 5))
        supportFragmentManager.setFragmentResultListener("pick_color", this, FunctionResultListener(pickResultHandler, 6))
        // LiveData delivers only while the activity is active. Each delivered value builds a new
        // ActionLambda with index 3 and invokes it on that value.
        viewModel.thumbnail.observe(this, EventObserver(1) { ActionLambda(this, 3).invoke(it) })
    }

    override fun loadWallpaper() {
        val intentWallpaper = intent.getParcelableExtra<Wallpaper>("wallpaper")

        // A missing extra or a non-dynamic wallpaper finishes the activity before the lateinit
        // wallpaper is assigned.
        if (intentWallpaper !is DynamicWallpaper) {
            finish()
            return
        }

        wallpaper = intentWallpaper

        val setting = wallpaper.dynamicWallpaperSetting

        // preview is nullable in the binding, so !! throws here if it is absent.
        val preview = (binding!! as DynamicPreviewBinding).preview!!
        // The load callbacks are set before the setting, so they are already in place when
        // setting it starts a load.
        preview.onLoadStart = MakerLoadingToggle(this, 0)
        preview.onLoadEnd = MakerLoadingToggle(this, 1)
        // After the setting is applied, done is hidden and the action is disabled when all three
        // element lists are null or empty. A single colour, image or emoji element is enough to
        // show done and enable the action.
        preview.setWallpaperSetting(setting)

        (binding!! as DynamicPreviewBinding).doneTV.visibility =
            if (setting.colorElements.isNullOrEmpty() && setting.imageElements.isNullOrEmpty() && setting.emojiElements.isNullOrEmpty()) View.GONE
            else View.VISIBLE
        (binding!! as DynamicPreviewBinding).action.isEnabled =
            !(setting.colorElements.isNullOrEmpty() && setting.imageElements.isNullOrEmpty() && setting.emojiElements.isNullOrEmpty())
    }

    /**
     * A picked colour replaces any image background. bgUrl is cleared and the preview's bitmap is
     * set to null, then done is shown and markEdited is called.
     */
    override fun onColorPicked(bgColor: Int) {
        this.bgColor = bgColor
        this.bgUrl = null

        (binding!! as DynamicPreviewBinding).preview!!.setBgColor(bgColor)
        (binding!! as DynamicPreviewBinding).preview!!.setBgBitmap(null)
        (binding!! as DynamicPreviewBinding).doneTV.visibility = View.VISIBLE
        markEdited()
    }

    /**
     * Unlike onColorPicked, this does not touch the preview, the done button or markEdited. It
     * only stores the url and starts the load.
     */
    override fun onPicked(bg: String) {
        this.bgUrl = bg
        // The load runs in viewModelScope under the ViewModel's error handler. It is therefore cancelled
        // when the ViewModel is cleared, not when the activity is destroyed. bgUrl is set before
        // the load finishes.
        viewModel.viewModelScope.launch(viewModel.dataSource) { LoadBitmapCoroutine(viewModel, bg).load() }
    }

    /**
     * Each lifecycle callback calls the preview before handing off to super, except onResume,
     * which calls super first.
     */
    override fun onDestroy() {
        (binding!! as DynamicPreviewBinding).preview!!.release()
        super.onDestroy()
    }

    override fun onPause() {
        (binding!! as DynamicPreviewBinding).preview!!.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (binding!! as DynamicPreviewBinding).preview!!.resume()

        // Runs on every resume, including a return from a picker, and passes null as the second
        // argument.
        SessionTracker.instance.onActivityResumed(this, null)
    }


}
