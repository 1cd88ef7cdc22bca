/*
 * Handles taps on the crop screen's controls, with one class serving every button and the action
 * code picking the behaviour. Codes 0 to 3 navigate, undo rotation, rotate a quarter turn or flip
 * horizontally, and any other code flips vertically. Rotations turn the image about the crop
 * rectangle's centre and then refit it to the crop bounds. Flips mirror the image matrix about the
 * bitmap's centre and then sync the button's selected state with the crop view.
 */
package crop.control

import android.view.View
import cropx.ui.CropXControlActivity

class CropControlClickListener(
    private val activity: CropXControlActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = this.activity
        when (this.action) {
            ACTION_NAVIGATE -> {
                // Tapping the already selected tab does nothing.
                if (!view.isSelected) {
                    activity.updateNavigation(view)
                }
            }
            ACTION_RESET_ROTATION -> {
                val cropView = activity.binding.cropView
                // Rotating by the negated angle undoes it, e.g. a current angle of 30 gives
                // postRotate(-30), which brings it back to 0.
                val currentAngle = -cropView.currentAngle
                val imageView = cropView.imageView
                val rectF = imageView.cropRect
                imageView.postRotate(currentAngle, rectF.centerX(), rectF.centerY())
                imageView.setImageToWrapCropBounds(true)
            }
            ACTION_ROTATE_RIGHT -> {
                val cropView = activity.binding.cropView
                val imageView = cropView.imageView
                val rectF = imageView.cropRect
                imageView.postRotate(90.0f, rectF.centerX(), rectF.centerY())
                cropView.imageView.setImageToWrapCropBounds(true)
            }
            ACTION_FLIP_HORIZONTAL -> {
                val imageView = activity.binding.cropView.imageView
                val bitmap = imageView.bitmap
                if (bitmap != null) {
                    imageView.currentMatrix.postScale(-1.0f, 1.0f, bitmap.width / 2.0f, bitmap.height / 2.0f)
                    imageView.invalidate()
                }
                // This line runs even when there is no bitmap, so the button shows the crop view's
                // flag rather than just toggling on each tap.
                activity.controlBinding.flipHorizontal.isSelected = activity.binding.cropView.flippedHorizontal
            }
            else -> {
                // Flip vertically
                val imageView = activity.binding.cropView.imageView
                val bitmap = imageView.bitmap
                if (bitmap != null) {
                    imageView.currentMatrix.postScale(1.0f, -1.0f, bitmap.width / 2.0f, bitmap.height / 2.0f)
                    imageView.invalidate()
                }
                activity.controlBinding.flipVertical.isSelected = activity.binding.cropView.flippedVertical
            }
        }
    }

    private companion object {
        const val ACTION_NAVIGATE = 0

        const val ACTION_RESET_ROTATION = 1

        const val ACTION_ROTATE_RIGHT = 2

        const val ACTION_FLIP_HORIZONTAL = 3
    }
}
