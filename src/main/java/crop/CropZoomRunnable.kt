package crop

import java.lang.ref.WeakReference

/**
 * Animates the image of [view] from [oldScale] to oldScale + [deltaScale], about the point
 * ([destX], [destY]), then wraps the image around the crop bounds again.
 */
class CropZoomRunnable(
    view: CropImageView,
    private val oldScale: Float,
    private val deltaScale: Float,
    private val destX: Float,
    private val destY: Float,
) : Runnable {
    private val viewRef = WeakReference(view)
    private val startTime = System.currentTimeMillis()

    override fun run() {
        val view = viewRef.get() ?: return
        val elapsed = (System.currentTimeMillis() - startTime).coerceAtMost(DURATION)
        val fraction = elapsed.toFloat() / DURATION
        // Ease out: fast at first, slow at the end.
        val eased = 1f - (1f - fraction) * (1f - fraction)
        view.zoomInImage(oldScale + deltaScale * eased, destX, destY)
        if (elapsed < DURATION) {
            view.post(this)
        } else {
            view.setImageToWrapCropBounds(false)
        }
    }

    private companion object {
        const val DURATION = 200L
    }
}
