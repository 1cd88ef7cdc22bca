/*
 * Moves and rescales a Path in place so that its exact bounds match a target rectangle. The work
 * uses a bounds rect and matrix kept in the companion and shared by every call. The top-level
 * extension forwards to the same method.
 */
package app.crop

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

class PathBoundsUtil {

    companion object {
        /**
         * Fit path in the bound of given boundsRect
         */
        fun fitPathToBounds(path: Path, boundsRect: RectF) {
            // An empty path or an empty target is left untouched.
            if (path.isEmpty || boundsRect.isEmpty) return

            val scratchBounds = scratchBounds
            path.computeBounds(scratchBounds,/* exact = */ true)

            // If the bounds already match, no transform is applied.
            if (scratchBounds == boundsRect) return

            val dx: Float
            val dy: Float
            // Apply translate on path
            dx = boundsRect.left - scratchBounds.left + 0f
            dy = boundsRect.top - scratchBounds.top + 0f

            // Apply scale on path
            val sx: Float = (boundsRect.width() - 0f) / scratchBounds.width()
            val sy: Float = (boundsRect.height() - 0f) / scratchBounds.height()

            // preTranslate followed by preScale first scales points about the old top-left corner,
            // then shifts them. Example: bounds (0,0,10,10) to target (5,5,25,25) gives sx=2,
            // which makes (0,0,20,20), then a shift of 5 gives (5,5,25,25).
            scratchMatrix.apply {
                reset()
                preTranslate(dx, dy)
                preScale(sx, sy, scratchBounds.left, scratchBounds.top)
            }.also {
                path.transform(it)
            }
        }

        private val scratchPath = Path()
        private val scratchBounds = RectF()
        private val scratchMatrix = Matrix()
    }

}

/**
 * Fits this path into boundsRect (see [PathBoundsUtil.fitPathToBounds]).
 */
fun Path.fitPathToBounds(boundsRect: RectF) {
    PathBoundsUtil.fitPathToBounds(this, boundsRect)
}
