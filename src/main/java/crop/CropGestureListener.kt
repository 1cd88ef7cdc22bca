package crop

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Gestures of a CropImageView: a double tap zooms back to the default scale about the tap, a
 * scroll moves the image.
 */
class CropGestureListener(val view: CropImageView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val cropImageView = view
        val defaultScale = CropImageView.getDefaultScale(cropImageView)
        val x = e.x
        val y = e.y
        val currentScale = cropImageView.currentScale
        // The runnable is stored on the view before it is posted. It animates from the
        // current scale by the difference to the default scale, centred on the tap.
        cropImageView.post(
            CropZoomRunnable(
                cropImageView, currentScale, defaultScale - currentScale, x, y
            ).also { cropImageView.zoomImageRunnable = it }
        )
        return super.onDoubleTap(e)
    }

    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
    ): Boolean {
        view.scrollBy(-distanceX, -distanceY); return true
    }
}
