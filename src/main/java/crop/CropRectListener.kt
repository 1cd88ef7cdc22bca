package crop

import android.graphics.RectF

/**
 * Hears the crop rect the image view has laid out, so the overlay can draw the same rect.
 */
fun interface CropRectListener {
    fun setCropRect(cropRect: RectF)
}
