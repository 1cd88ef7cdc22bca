/*
 * One animated copy of a path, stamped with its creation time, delay and color and fitted to a
 * width × height area. The constructor computes a rectangle that has the path's aspect ratio and
 * covers the whole area, centered on it. It keeps that rectangle's center for scaling during
 * drawing. It then rescales and moves the given Path in place so it fills the rectangle.
 */
package app.renderer

import android.graphics.Path
import android.graphics.RectF
import android.os.SystemClock
import app.util.PathBoundsUtils

class PathParticle(width: Float, height: Float, path: Path, color: Int, duration: Long, delay: Long) {
    val path: Path
    val color: Int
    val duration: Long
    val delay: Long
    val startTime: Long

    val centerX: Float
    val centerY: Float

    init {
        this.path = path
        this.color = color
        this.duration = duration
        this.delay = delay
        this.startTime = SystemClock.elapsedRealtime()

        val bounds = RectF()
        val tmpBounds = PathBoundsUtils.bounds
        path.computeBounds(bounds, true)
        val widthScale = width / bounds.width()
        val heightScale = height / bounds.height()
        // Taking the larger scale covers the whole area: a 100×100 path in 1080×1920 gets scale
        // 19.2, giving 1920×1920 from (-420, 0) to (1500, 1920), with its center at (540, 960).
        val scale = Math.max(widthScale, heightScale)
        val scaledWidth = bounds.width() * scale
        val scaledHeight = bounds.height() * scale
        val left = (width - scaledWidth) / 2
        val right = (width + scaledWidth) / 2
        val top = (height - scaledHeight) / 2
        val bottom = (height + scaledHeight) / 2
        bounds[left, top, right] = bottom
        this.centerX = bounds.centerX()
        this.centerY = bounds.centerY()

        // 将路径缩放平移到目标区域
        path.computeBounds(tmpBounds, true)
        // Skipped when the path already has exactly these bounds.
        if (tmpBounds != bounds) {
            val destRight = bounds.right
            val destLeft = bounds.left
            val destTop = bounds.top
            val destBottom = bounds.bottom
            val newPadding = 0f
            val newWidth = destRight - destLeft - newPadding
            val newHeight = destBottom - destTop - newPadding
            val scaleX = newWidth / tmpBounds.width()
            val scaleY = newHeight / tmpBounds.height()
            val matrix = PathBoundsUtils.matrix
            matrix.reset()
            // Pre-operations apply in reverse order, so points are first scaled about the top-left
            // of tmpBounds, and that corner then moves to (destLeft, destTop).
            matrix.preTranslate(destLeft - tmpBounds.left + newPadding, destTop - tmpBounds.top + newPadding)
            matrix.preScale(scaleX, scaleY, tmpBounds.left, tmpBounds.top)
            path.transform(matrix)
        }
    }

}
