/*
 * Places a bitmap on a canvas as an editable layer, keeping its whole placement in one Matrix that
 * maps the bitmap's corners into view coordinates. The first resize fits the bitmap into
 * initialBounds, which are fractions of the view size, then applies the initial rotation and
 * scale; later calls rescale for a new view size. translate, scale and rotate post onto the matrix
 * and refresh currentPoints. transformed and toArt turn the current centre back into fractional
 * bounds.
 */
package app.art.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.widget.ImageView
import app.util.computeBoundingRect
import app.util.computeFitLayout
import app.util.centerX
import app.util.centerY
import app.util.getRotationDegrees
import com.syrovio.maker.config.Art
import com.syrovio.maker.config.ImageArt
import quavovan.ArtTransform

open class ImageSticker(
    val uri: Uri?,
    val bitmap: Bitmap,
    val scaleType: ImageView.ScaleType,
    val padding: Float,
    val initialBounds: RectF,
    val initialRotation: Float,
    val scale: Float,
): ArtLayer {
    /**
     * Holds the view area inset by padding on every side. It stays empty until the first resize,
     * and transformed and toArt treat empty as not yet laid out.
     */
    val contentBounds = RectF()
    val transformMatrix = Matrix()
    /**
     * Holds scratch copies that translate uses to test a move before applying it.
     */
    val tempMatrix = Matrix()
    val tempPoints = FloatArray(8)
    /**
     * Holds the initial scale times every later scale factor; rotation is read back from the
     * matrix instead.
     */
    var currentScale = scale
    override val isEditable = true
    /**
     * Lists the bitmap corners as x,y pairs in the order top-left, top-right, bottom-right,
     * bottom-left, so indices 2 and 4 hold the width and 5 and 7 hold the height.
     */
    val originalPoints: FloatArray = FloatArray(8) {
        when(it) {
            2, 4 -> bitmap.width.toFloat()
            5, 7 -> bitmap.height.toFloat()
            else -> 0f
        }
    }
    /**
     * Holds the same corners after transformMatrix is applied; getCorners returns this array
     * itself, so callers see later updates.
     */
    val currentPoints: FloatArray = FloatArray(8)

    override fun getCorners(): FloatArray = currentPoints

    override fun getRotation(): Float = transformMatrix.getRotationDegrees()

    override fun resize(width: Int, height: Int) {
        // left + right and top + bottom of the padded bounds equal the previous view size
        val previousWidth = contentBounds.left + contentBounds.right
        val previousHeight = contentBounds.top + contentBounds.bottom
        contentBounds.set(padding, padding, width - padding, height - padding)
        when {
            // previousWidth is zero before the first resize, because contentBounds is still empty
            // then.
            previousWidth == 0f -> {
                val fitLayout = computeFitLayout(
                    bitmap.width.toFloat(),
                    bitmap.height.toFloat(),
                    width * initialBounds.left,     //left
                    height * initialBounds.top,     //top
                    width * initialBounds.right,    //right
                    height * initialBounds.bottom,   //bottom
                    padding * 2f,
                    scaleType
                )
                // Fits first, then rotates and scales about the centre of the target box, so the
                // initial rotation and scale leave that centre in place.
                transformMatrix.postScale(fitLayout.scale, fitLayout.scale)
                transformMatrix.postTranslate(fitLayout.tx, fitLayout.ty)
                val pivotX = 0.5f * (width * initialBounds.left + width * initialBounds.right)
                val pivotY = 0.5f * (height * initialBounds.top + height * initialBounds.bottom)
                transformMatrix.postRotate(initialRotation, pivotX, pivotY)
                transformMatrix.postScale(scale, scale, pivotX, pivotY)
            }
            else -> {
                // Rescale uniformly about the sticker centre by the smaller size ratio, then move
                // the centre in proportion to the size change. For example, going from 1000 to
                // 500 wide moves a centre at 500 to 250.
                val centerX = currentPoints.centerX
                val centerY = currentPoints.centerY
                // Uses the smaller ratio so the sticker follows the dimension that shrank more;
                // for example, going from 1000x800 to 500x600 gives min(0.5, 0.75) = 0.5.
                val ratio = minOf(width / previousWidth, height / previousHeight)
                transformMatrix.postScale(
                    ratio,
                    ratio,
                    centerX,
                    centerY
                )
                transformMatrix.postTranslate(
                    centerX * width / previousWidth - centerX,
                    centerY * height / previousHeight - centerY,
                )
            }
        }
        // Refreshes the cached corners after either branch.
        transformMatrix.mapPoints(currentPoints, originalPoints)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, transformMatrix, null)
    }

    override fun translate(dx: Float, dy: Float) {
        // Không đưa sticker vượt khỏi giới hạn
        tempMatrix.set(transformMatrix)
        tempMatrix.postTranslate(dx, dy)
        tempMatrix.mapPoints(tempPoints, originalPoints)
        // A move is applied only if the moved bounding box still overlaps contentBounds; a drag
        // that would take it fully outside is dropped whole, not clamped.
        if (RectF.intersects(tempPoints.computeBoundingRect(), contentBounds)) {
            transformMatrix.postTranslate(dx, dy)
            transformMatrix.mapPoints(currentPoints, originalPoints)
        }
    }

    override fun scale(factor: Float, pivotX: Float, pivotY: Float) {
        // Tracks the scale here because the matrix also holds rotation, which makes its scale hard
        // to read back.
        currentScale *= factor
        transformMatrix.postScale(factor, factor, pivotX, pivotY)
        transformMatrix.mapPoints(currentPoints, originalPoints)
    }

    override fun rotate(degrees: Float, pivotX: Float, pivotY: Float) {
        transformMatrix.postRotate(degrees, pivotX, pivotY)
        transformMatrix.mapPoints(currentPoints, originalPoints)
    }

    override fun transformed(transform: ArtTransform): ArtLayer {
        val bounds = RectF(initialBounds)
        if (!contentBounds.isEmpty) {
            val originalBounds = contentBounds
            // Turns the current centre into a fraction of contentBounds and shifts the initial
            // bounds by how far that is from their own centre, so the copy keeps its place on
            // screen. Before the first resize, the initial bounds are used as they are.
            bounds.offset(
                (currentPoints.centerX - originalBounds.left) / originalBounds.width() - initialBounds.centerX(),
                (currentPoints.centerY - originalBounds.top) / originalBounds.height() - initialBounds.centerY()
            )
        }
        // Adds transform.dx and dy in the same fractional units as the bounds.
        bounds.offset(transform.dx, transform.dy)
        // Rotation and scale are added onto the new sticker's initial values, which its own first
        // resize applies about the centre of its bounds.
        return ImageSticker(
            uri,
            bitmap,
            scaleType,
            padding,
            bounds,
            transformMatrix.getRotationDegrees() + transform.rotation,
            currentScale * transform.scale
        )
    }

    override fun toArt(): Art {
        val bounds = RectF(initialBounds)
        if(!contentBounds.isEmpty) {
            val originalBounds = contentBounds
            bounds.offset(
                (currentPoints.centerX - originalBounds.left) / originalBounds.width() - initialBounds.centerX(),
                (currentPoints.centerY - originalBounds.top) / originalBounds.height() - initialBounds.centerY()
            )
        }
        // A null uri is written as empty text, and scaleType is stored by its ordinal.
        return ImageArt(
            (uri ?: "").toString(),
            scaleType.ordinal,
            bounds,
            transformMatrix.getRotationDegrees(),
            currentScale
        )
    }

}
