/*
 * Fits a path in place inside a target rectangle, scaling by one factor on both axes and centring
 * the result. bounds and matrix are shared by every call, so calls must not overlap across
 * threads.
 */
package app.util

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

import app.defaults.FloatMath

object PathBoundsUtils {
    init {
        // Created and discarded before the shared bounds and matrix
        Path()
    }

    @JvmField
    val bounds = RectF()

    @JvmField
    val matrix = Matrix()

    @JvmStatic
    fun fitPathToBounds(path: Path, left: Float, top: Float, right: Float, bottom: Float) {
        path.computeBounds(bounds, true)

        val targetWidth = right - left
        val targetHeight = bottom - top
        val scaleX = targetWidth / bounds.width()
        val scaleY = targetHeight / bounds.height()
        // Example: bounds 0,0 to 10,20 fitted into 0,0,100,100 give scaleX 10, scaleY 5 and scale
        // = FloatMath.min(10, 5). With a scale of 5, dx = 0 - 0 + (100 - 50) / 2 = 25 and dy = 0.
        val scale = FloatMath.min(scaleX, scaleY)
        val dx = left - bounds.left + (targetWidth - bounds.width() * scale) / 2f
        val dy = top - bounds.top + (targetHeight - bounds.height() * scale) / 2f

        matrix.reset()
        matrix.preTranslate(dx, dy)
        // preScale after preTranslate applies the scale first, about the bounds' top-left corner,
        // which stays put and then moves by dx, dy. In the example the corner lands at 25, 0.
        matrix.preScale(scale, scale, bounds.left, bounds.top)
        path.transform(matrix)
    }
}
