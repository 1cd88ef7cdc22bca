/*
 * Serves as one callback for two crop-screen events, chosen by kind. Kind 0 takes an AspectRatio
 * and reshapes the crop view; any other kind takes a Path and passes it to the crop view as its
 * crop path.
 */
package crop.control

import android.graphics.Path
import app.ratio.AspectRatio
import cropx.ui.CropXControlActivity

class CropControlCallback(
    private val activity: CropXControlActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (this.kind) {
            ON_SELECT_ASPECT_RATIO -> {
                val aspectRatio = obj as AspectRatio
                val activity = this.activity
                activity.binding.cropView.setTargetAspectRatio(aspectRatio.ratio)
                val width = aspectRatio.width
                // Freestyle mode gets 1 when either side is -1.0, e.g. width -1 with height 1
                // gives 1, while width 16 with height 9 gives 0.
                activity.binding.cropView.setFreestyleCropMode(if (width == -1.0f || aspectRatio.height == -1.0f) 1 else 0)
                activity.binding.cropView.imageView.setImageToWrapCropBounds(true)
            }
            else -> {
                val path = obj as Path
                this.activity.binding.cropView.setCropPath(path)
            }
        }
    }

    private companion object {
        const val ON_SELECT_ASPECT_RATIO = 0
    }
}
