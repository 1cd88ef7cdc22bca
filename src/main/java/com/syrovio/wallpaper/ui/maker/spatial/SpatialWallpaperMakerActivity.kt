/*
 * Previews a spatial wallpaper passed in the launching intent and closes at once if none was
 * given. It ties the spatial view's pause, resume and release to the activity lifecycle. Path and
 * colour picks come back as fragment results under the keys "pick_path" and "pick_color".
 */
package com.syrovio.wallpaper.ui.maker.spatial

import android.widget.FrameLayout
import app.error.FunctionResultListener
import app.base3.BaseActivity
import app.action.ActionDispatcher
import calvimex.CalviMexClickListener
import app.ui.binding.SpatialPreviewBinding
import com.syrovio.wallpaper.data.model.SpatialWallpaper

class SpatialWallpaperMakerActivity : BaseActivity<SpatialPreviewBinding>() {


    lateinit var spatialWallpaper: SpatialWallpaper
    override fun initViews() {
        binding.coverImage.setOnClickListener(CalviMexClickListener(this, 0))
        binding.labelText.setOnClickListener(CalviMexClickListener(this, 1))
        binding.previewImage.setOnClickListener(CalviMexClickListener(this, 2))
        binding.thumbImage.setOnClickListener(CalviMexClickListener(this, 3))
        // One handler serves both fragment results
        val pickResultHandler = ActionDispatcher(this, 6)
        // Bound to this activity's lifecycle, and each key gets its own index on the shared
        // dispatcher.
        supportFragmentManager.setFragmentResultListener("pick_path", this, FunctionResultListener(pickResultHandler, 10))
        supportFragmentManager.setFragmentResultListener("pick_color", this, FunctionResultListener(pickResultHandler, 11))
    }

    override fun onLayoutReady() {
        // return finish() leaves onLayoutReady with spatialWallpaper still uninitialized, so any
        // later read of it throws.
        spatialWallpaper = intent.getParcelableExtra<SpatialWallpaper>("wallpaper")
                ?: return finish()

        binding.spatialView.setSpatialWallpaperSetting(spatialWallpaper.spatialWallpaperSetting)

    }

    /**
     * Both stay null until a pick sets them.
     */
    var pickedPath: String? = null
    var pickedColor: String? = null

    /** True once a path or colour was picked on this screen. */
    var hasChanges = false

    /** Called after every pick result. */
    fun markEdited() {
        hasChanges = true
    }


    /**
     * In each lifecycle override, the spatial view is updated before the superclass call.
     */
    override fun onDestroy() {
        binding.spatialView.release()
        super.onDestroy()
    }

    override fun onPause() {
        binding.spatialView.pause()
        super.onPause()
    }

    override fun onResume() {
        binding.spatialView.resume()
        super.onResume()
    }

    override fun createBinding(): SpatialPreviewBinding {
        return SpatialPreviewBinding.inflate(layoutInflater)
    }

    override fun getRootLayout(): FrameLayout {
        return binding.xContainer
    }

    companion object {
        internal const val START_INDEX = 0
    }
}
