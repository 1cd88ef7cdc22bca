/*
 * Holds a snapshot of a crop's path, rectangles, scale, angle and optional flip matrix.
 */
package app.crop.model

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

data class ImageState(val cropPath: Path, val cropRect: RectF, val currentImageRect: RectF,
                 val currentScale: Float, val currentAngle: Float, val flipMatrix: Matrix?) {

}
