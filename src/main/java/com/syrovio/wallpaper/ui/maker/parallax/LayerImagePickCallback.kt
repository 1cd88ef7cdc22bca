package com.syrovio.wallpaper.ui.maker.parallax

import android.net.Uri
import android.widget.ImageView
import androidx.activity.result.ActivityResultCallback
import com.syrovio.maker.config.ImageArt
import com.syrovio.parallax.image.model.Layer
import com.syrovio.parallax.image.model.Power
import app.art.parcel.ArtLayerLoader

/** Adds the picked image as a new layer of the parallax maker. */
class LayerImagePickCallback(private val activity: ParallaxWallpaperMakerActivity) : ActivityResultCallback<Uri?> {

    override fun onActivityResult(result: Uri?) {
        val uri = result
        // A null URI leaves the editor unchanged.
        if (uri != null) {
            val layer = Layer(uri.toString(), Power(0.0f, 0.0f))
            val makerView = activity.binding!!.artMakerView
            ArtLayerLoader.addImageToView(makerView, ImageArt(layer.url, ImageView.ScaleType.CENTER_CROP.ordinal), 0)
            val adapter = activity.layerAdapter
            // The new layer is appended last, then selected and scrolled into view, so its
            // index is layers.size - 1.
            val layers = adapter.currentList + layer
            adapter.submitList(layers)
            adapter.setSelectedPosition(layers.size - 1)
            val binding = activity.binding!!
            binding.recyclerView.scrollToPosition(layers.size - 1)
            activity.updateEmptyState()
        }
    }
}
