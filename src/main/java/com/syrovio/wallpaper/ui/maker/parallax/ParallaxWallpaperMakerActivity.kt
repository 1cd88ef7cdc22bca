/*
 * Edits a parallax wallpaper as a stack of image layers, which are drawn on the maker view and
 * listed in the recycler view through one layer adapter. initViews wires the clicks, the seek bars
 * and the view model's loading and result streams. onLayoutReady then loads any wallpaper from the
 * intent, attaches the adapter and sets the control states through updateEmptyState.
 */
package com.syrovio.wallpaper.ui.maker.parallax

import android.annotation.SuppressLint
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import app.art.parcel.ArtLayerLoader
import app.base3.BaseActivity
import app.error.MakerSeekBarListener
import app.error.ViewClickListener
import app.parallax.maker.LayerAdapter
import app.parallax.maker.LayerDiffCallback
import app.parallax.maker.MakerClickListener
import app.parallax.maker.MakerUpdateAction
import app.parallax.maker.MakerViewModel
import app.ui.binding.ArtMakerEditorBinding
import app.util.parseColorSafe
import com.syrovio.maker.config.ImageArt
import com.syrovio.wallpaper.data.model.ParallaxWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper

class ParallaxWallpaperMakerActivity : BaseActivity<ArtMakerEditorBinding>() {


    /**
     * Assigned only when the intent's wallpaper extra is a ParallaxWallpaper; reading it before
     * then throws UninitializedPropertyAccessException, which currentWallpaper avoids.
     */
    lateinit var parallaxWallpaper: ParallaxWallpaper

    /** The wallpaper being edited, or null when the screen was opened without one. */
    val currentWallpaper: ParallaxWallpaper?
        get() = if (::parallaxWallpaper.isInitialized) parallaxWallpaper else null


    val viewModel: MakerViewModel by viewModels()
    /**
     * Starts with no row selected; onLayoutReady moves the selection to the last layer when a
     * wallpaper is loaded.
     */
    val layerAdapter = LayerAdapter(LayerDiffCallback()).apply {
        setSelectedPosition(RecyclerView.NO_POSITION)
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        binding.iconImage.setOnClickListener(MakerClickListener(this, 0))
        binding.labelText.setOnClickListener(MakerClickListener(this, 1))
        binding.addLayersHintTV.setOnClickListener(MakerClickListener(this, 2))
        // Both seek bars share one listener
        val seekBarListener = MakerSeekBarListener(this, 1)
        binding.sizeSeekBar.setOnSeekBarChangeListener(seekBarListener)
        binding.opacitySeekBar.setOnSeekBarChangeListener(seekBarListener)
        binding.doneIV.setOnClickListener(MakerClickListener(this, 3))
        binding.topDivider.setOnClickListener(ViewClickListener(1))
        // Kept as a lambda, so the bitmap is rendered from the maker view's state at the moment
        // the view model asks for it.
        viewModel.thumbnailSource = { binding.makerView.renderToBitmap() }
        viewModel.loading.observe(this) {
            binding.loadingBar.isVisible = it
        }

        // LiveData calls observers in the order they were added, so the list is refreshed before
        // MakerUpdateAction runs on the same result.
        viewModel.result.observe(this) {
            binding.recyclerView.requestLayout()
            layerAdapter.notifyDataSetChanged()
        }
        // The made wallpaper opens in the detail screen.
        viewModel.result.observe(this, MakerUpdateAction(this, 1))
    }

    override fun onLayoutReady() {
        layerAdapter.onItemSelected = MakerUpdateAction(this, 2)
        intent.getParcelableExtra<Wallpaper>("wallpaper")?.let {
            if (it is ParallaxWallpaper) {
                parallaxWallpaper = it
                val full = parallaxWallpaper.full
                val layers = full.layers
                // Rebuild the maker canvas from the wallpaper's layers
                for (layer in layers) {
                    // Runs once per layer with the same colour, so a wallpaper with no layers
                    // leaves the background unset.
                    binding.makerView.setBgColor(full.bgColor.parseColorSafe())
                    ArtLayerLoader.addImageToView(
                        binding.makerView, ImageArt(layer.url, ImageView.ScaleType.CENTER_CROP.ordinal)
                    )
                }
                layerAdapter.submitList(layers)
                // Selects and shows the top layer: three layers give index 2, while an empty list
                // gives -1, the same value as RecyclerView.NO_POSITION.
                layerAdapter.setSelectedPosition(layers.size - 1)
                binding.recyclerView.scrollToPosition(layers.size - 1)
            }

        }

        // Runs whether or not a wallpaper was loaded, so a new screen shows the add-layers hint
        // with the controls disabled.
        updateEmptyState()
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = layerAdapter
        }
    }


    /**
     * Registered during construction, because the Activity Result API needs registration before
     * the activity starts; GetContent hands LayerImagePickCallback the picked Uri, or null on
     * cancel.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), LayerImagePickCallback(this))


    /**
     * An empty layer list shows the hint and disables the size and opacity seek bars, their labels
     * and the done button; any layer reverses all of these.
     */
    fun updateEmptyState() {
        val hasItems = layerAdapter.currentList.isNotEmpty()
        binding.addLayersHintTV.isVisible = !hasItems
        binding.sizeSeekBar.isEnabled = hasItems
        binding.opacitySeekBar.isEnabled = hasItems
        binding.sizeLabel.isEnabled = hasItems
        binding.rotationLabel.isEnabled = hasItems
        binding.doneIV.isVisible = hasItems
    }

    override fun createBinding(): ArtMakerEditorBinding {
        return ArtMakerEditorBinding.inflate(layoutInflater)
    }

    override fun getRootLayout(): FrameLayout {
        return binding.xContainer
    }

    companion object {
        internal const val START_INDEX = 0
    }
}
