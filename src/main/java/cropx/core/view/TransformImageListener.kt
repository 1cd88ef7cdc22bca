package cropx.core.view

import android.graphics.Bitmap

/**
 * Hears what happens to the image of a CropXView: its rotation and scale as they change, a filter
 * applied to it, and the end of its loading.
 */
interface TransformImageListener {
    fun onRotate(currentAngle: Float)

    fun onScale(currentScale: Float)

    fun onFilterApplied(filterId: Int?, bitmap: Bitmap?)

    fun onLoadComplete(imageWidth: Int, imageHeight: Int, needResetZoomAndRotation: Boolean)
}
