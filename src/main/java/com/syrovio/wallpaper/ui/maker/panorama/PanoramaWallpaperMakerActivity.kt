/*
 * Builds the screen for making a panorama wallpaper. createBinding inflates the layout into a
 * PanoramaBinding. bindClickListeners wires three views to PanoramaClickListener and observes the
 * view model's loading and error streams. loadWallpaperConfig passes the intent's panorama
 * settings to the PanoramaView, and the photoUri taken from them decides in onResume whether
 * doneIV is shown. Two activity-result launchers send their results to PanoramaResultCallback, and
 * the PanoramaView is paused, resumed and released together with the activity.
 */
package com.syrovio.wallpaper.ui.maker.panorama

import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.adapter.AppConstants
import app.binding.base.ViewSource
import com.syrovio.view.StatusBarView
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.PanoramaWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.panorama.PanoramaView
import app.ui.binding.PanoramaBinding
import panoramamaker.PanoramaClickListener
import panoramamaker.PanoramaObserver
import panoramamaker.PanoramaResultCallback
import app.state.LiveDataObserver
import app.util.EventObserver
import app.jalvomex.WallpaperMakerViewModel
import androidx.viewbinding.ViewBindings

class PanoramaWallpaperMakerActivity : AppConstants() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created lazily on first access and kept in this activity's ViewModelStore, so it survives
     * configuration changes.
     */
    val viewModel: WallpaperMakerViewModel by viewModels()

    /**
     * Stays null unless loadWallpaperConfig receives a PanoramaWallpaper.
     */
    var photoUri: Uri? = null

    /**
     * Registering in a property initializer meets the rule that registerForActivityResult must be
     * called before the activity is STARTED. GetContent passes the chosen Uri, or null if nothing
     * was picked, to callback code 0.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        PanoramaResultCallback(this, 0)
    )

    /**
     * Passes the whole ActivityResult of a launched activity to callback code 1.
     */
    val secondResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PanoramaResultCallback(this, 1)
    )

    override fun createBinding(): ViewSource {
        val view = layoutInflater.inflate(R.layout.panorama_wallpaper_maker_activity, null, false)
        // Tracks the id of the view being looked up, for the error message.
        var id = R.id.appCompatImageView
        // `id` is moved forward before each lookup, so the exception names the first view not
        // found; the status bar and toolbar must exist but are not stored in the binding.
        val imageView = ViewBindings.findChildViewById(view, R.id.appCompatImageView) as AppCompatImageView?
        if (imageView != null) {
            id = 2131427561
            val leftImage = ViewBindings.findChildViewById(view, 2131427561) as ImageView?
            if (leftImage != null) {
                id = R.id.previewImage
                val doneIV = ViewBindings.findChildViewById(view, R.id.previewImage) as ImageView?
                if (doneIV != null) {
                    id = 2131427842
                    val textView = ViewBindings.findChildViewById(view, 2131427842) as TextView?
                    if (textView != null) {
                        id = 2131427924
                        val panoramaView = ViewBindings.findChildViewById(view, 2131427924) as PanoramaView?
                        if (panoramaView != null) {
                            id = 2131428101
                            val progressBar = ViewBindings.findChildViewById(view, 2131428101) as ProgressBar?
                            if (progressBar != null) {
                                id = 2131428249
                                if ((ViewBindings.findChildViewById(view, 2131428249) as StatusBarView?) != null) {
                                    id = R.id.toolbar
                                    if ((ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?) != null) {
                                        id = 2131428393
                                        val xContainer = ViewBindings.findChildViewById(view, 2131428393) as FrameLayout?
                                        if (xContainer != null) {
                                            // Reached only when all nine lookups succeed; casting
                                            // the root to ConstraintLayout throws
                                            // ClassCastException for any other root type.
                                            return PanoramaBinding(
                                                view as ConstraintLayout, imageView, leftImage, doneIV, textView,
                                                panoramaView, progressBar, xContainer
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getContainerView(): FrameLayout {
        val viewBinding = binding!! as PanoramaBinding
        return viewBinding.xContainer
    }

    override fun bindClickListeners() {
        val viewBinding = binding!! as PanoramaBinding

        viewBinding.imageView.setOnClickListener(
            PanoramaClickListener(
                this,
                0
            )
        )

        viewBinding.leftImage.setOnClickListener(
            PanoramaClickListener(
                this,
                1
            )
        )

        viewBinding.doneIV.setOnClickListener(
            PanoramaClickListener(
                this,
                2
            )
        )

        // LiveData delivers changes to these observers only while the activity is at least
        // STARTED, and removes them when it is destroyed.
        viewModel.loading.observe(
            /* owner = */ this,
            /* observer = */ LiveDataObserver(
                PanoramaObserver(
                    this,
                    0
                )
            )
        )
        // Unlike the loading stream, which uses LiveDataObserver, the error stream is wrapped in
        // EventObserver with code 1 before it reaches PanoramaObserver 1.
        viewModel.error.observe(
            /* owner = */ this,
            /* observer = */ EventObserver(
                1,
                PanoramaObserver(
                    this,
                    1
                )
            )
        )
    }

    override fun loadWallpaperConfig() {
        val wallpaper = intent.getParcelableExtra<Wallpaper>("wallpaper")
        // This does not finish on a missing or different wallpaper; photoUri then stays null and
        // the PanoramaView gets no settings.
        if (wallpaper is PanoramaWallpaper) {
            photoUri = Uri.parse(wallpaper.panoramaWallpaperSetting.photoUrl)
            val viewBinding = binding!! as PanoramaBinding
            viewBinding.panoramaView.setPanoramaWallpaperSetting(wallpaper.panoramaWallpaperSetting)
        }
    }

    override fun onDestroy() {
        val viewBinding = binding!! as PanoramaBinding
        // Runs before super.onDestroy(); like onPause and onResume, this needs `binding` to be
        // set, or `!!` throws.
        viewBinding.panoramaView.release()
        super.onDestroy()
    }

    override fun onPause() {
        val viewBinding = binding!! as PanoramaBinding
        // Paired with resume() in onResume, so the view is paused for the same span as the
        // activity.
        viewBinding.panoramaView.pause()
        super.onPause()
    }

    override fun onResume() {
        val viewBinding = binding!! as PanoramaBinding
        viewBinding.panoramaView.resume()
        super.onResume()

        val viewBinding2 = binding!! as PanoramaBinding
        // Recomputed on every resume: a non-null photoUri shows doneIV, and null removes it from
        // the layout with GONE.
        viewBinding2.doneIV.visibility = if (photoUri != null) View.VISIBLE else View.GONE
    }
}
