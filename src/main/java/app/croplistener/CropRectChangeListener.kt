package app.croplistener

import android.graphics.RectF

/**
 * Hears the crop rect the user has dragged the overlay's corners or body to, once per release.
 */
fun interface CropRectChangeListener {
    fun onCropRectChanged(cropRect: RectF)
}
