/*
 * Turns a loaded bitmap into an image sticker layer on the maker view. On success it builds the
 * sticker from the uri, scale type and placement values given at construction, adds it with the
 * given mode and animate flag, and then passes it with the index and transform callback to
 * addLayersFrom.
 */
package app.art

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.widget.ImageView
import app.art.layer.ArtLayer
import app.art.layer.ImageSticker
import app.listener.ImageLoadListener
import com.syrovio.maker.view.ArtMakerView
import quavovan.ArtTransform

class ArtImageLoadCallback(
    private val uri: Uri,
    private val scaleType: ImageView.ScaleType,
    private val view: ArtMakerView,
    private val rect: RectF?,
    private val offsetX: Float,
    private val offsetY: Float,
    private val mode: Int,
    private val animate: Boolean,
    private val index: Int,
    private val callback: (Int) -> ArtTransform
) : ImageLoadListener {
    override fun onBitmapLoaded(bitmap: Bitmap) {
        // A null rect falls back to the unit rectangle 0,0 to 1,1; offsetX goes in as
        // initialRotation, offsetY as scale, and padding is read from the view's safeEdge when the
        // bitmap arrives.
        val layer = ImageSticker(
            uri = uri,
            bitmap = bitmap,
            scaleType = scaleType,
            padding = view.safeEdge,
            initialBounds = rect ?: RectF(0f, 0f, 1f, 1f),
            initialRotation = offsetX,
            scale = offsetY
        )
        view.addLayer(layer, mode, animate)
        view.addLayersFrom(layer, index, callback)
    }

    override fun onError(exception: Exception) {}
}
