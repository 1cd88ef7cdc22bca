package cropx.core.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import app.crop.BitmapLoadTask
import app.crop2.CropOverlayView
import app.croplistener.CropRectChangeListener
import app.image.ResultCallback
import crop.CropImageView
import crop.CropRectListener
import java.util.concurrent.Executors
import kotlin.math.max

/**
 * The crop area of the crop screen: the movable image ([imageView]) under the overlay that dims
 * everything outside the crop rect and path ([cropOverlay]). The two share one crop rect.
 */
class CropXView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val imageView = CropImageView(context)
    val cropOverlay = CropOverlayView(context)

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(cropOverlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val density = resources.displayMetrics.density
        cropOverlay.dimmedColor = DIMMED_COLOR
        cropOverlay.showCropFrame = true
        cropOverlay.setCropFrameColor(FRAME_COLOR)
        cropOverlay.setCropFrameStrokeWidth((density + 0.5f).toInt())
        cropOverlay.showCropGrid = true
        cropOverlay.cropGridRowCount = 2
        cropOverlay.cropGridColumnCount = 2
        cropOverlay.setCropGridColor(GRID_COLOR)
        cropOverlay.setCropGridStrokeWidth((density + 0.5f).toInt())
        imageView.cropRectListener = CropRectListener { cropRect -> cropOverlay.setCropRect(cropRect) }
        cropOverlay.cropRectChangeListener = CropRectChangeListener { cropRect -> imageView.setCropRect(cropRect) }
    }

    val currentAngle: Float
        get() = imageView.currentAngle

    val flippedHorizontal: Boolean
        get() = imageView.flippedHorizontal

    val flippedVertical: Boolean
        get() = imageView.flippedVertical

    /**
     * Loads the image at uri off the main thread, no larger than the screen's longer side; a
     * failure goes to onError on the main thread.
     */
    fun loadBitmap(uri: Uri, onError: (Throwable?) -> Unit) {
        val metrics = resources.displayMetrics
        val maxSize = max(metrics.widthPixels, metrics.heightPixels)
        val task = BitmapLoadTask(uri, maxSize, maxSize, context, object : ResultCallback {
            override fun onResult(bitmap: Bitmap) {
                imageView.setImageBitmap(bitmap)
            }

            override fun onError(e: Exception) {
                onError.invoke(e)
            }
        })
        LOAD_EXECUTOR.execute { task() }
    }

    fun setTransformImageListener(listener: TransformImageListener?) {
        imageView.transformImageListener = listener
    }

    /** Rotates the image by angle degrees about the crop centre. */
    fun postRotate(angle: Float) {
        val cropRect = imageView.cropRect
        imageView.postRotate(angle, cropRect.centerX(), cropRect.centerY())
        imageView.setImageToWrapCropBounds(false)
    }

    /** Zooms in by the fraction delta (0.5 is half as large again), or out for a negative one. */
    fun postScale(delta: Float) {
        val cropRect = imageView.cropRect
        imageView.postScale(1f + delta, cropRect.centerX(), cropRect.centerY())
        imageView.setImageToWrapCropBounds(false)
    }

    fun setCropPath(path: Path) {
        cropOverlay.setCropPath(path)
        imageView.setCropPath(path)
    }

    fun setTargetAspectRatio(ratio: Float) {
        imageView.setTargetAspectRatio(ratio)
    }

    /** 0: fixed crop rect; 1: corners and body can be dragged; others: corners only. */
    fun setFreestyleCropMode(mode: Int) {
        cropOverlay.freestyleCropMode = mode
    }

    private companion object {
        const val DIMMED_COLOR = 0x8C000000.toInt()
        const val FRAME_COLOR = 0xFFFFFFFF.toInt()
        const val GRID_COLOR = 0x80FFFFFF.toInt()

        val LOAD_EXECUTOR = Executors.newSingleThreadExecutor()
    }
}
