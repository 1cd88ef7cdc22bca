/*
 * Fills one colour in a shape centred on the canvas origin. When the path data parses, the parsed
 * path is drawn inside the element's box; otherwise a rounded rectangle is drawn. Its corner radii
 * are half the width and half the height, which turns the box into an ellipse.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import app.util.PathBoundsUtils

import app.graphics.PathDataParser

class ColorDrawableItem(
    val color: Int,
    override val width: Float,
    override val height: Float,
    val circle: Boolean,
    override val initialX: Float,
    override val initialY: Float,
    override val tx: Float,
    override val ty: Float,
    override val rotation: Float,
    val pathData: String?
) : DrawableElement {
    /**
     * A box centred on the origin: width 80 and height 40 give (-40, -20, 40, 20).
     */
    val rect = RectF(-width * .5f, -height * .5f, width * .5f, height * .5f)

    // Invalid path data falls back to a rounded rectangle
    val path: Path? = try {
        // Null and empty strings skip the parser entirely.
        if (pathData.isNullOrEmpty()) null else PathDataParser.parse(pathData)
    } catch (e: Exception) {
        null
    }

    override fun recycle() {
        // Clears the path's contours, but path itself stays non-null.
        path?.rewind()
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        paint.color = color
        paint.style = Paint.Style.FILL

        if (path == null) {
            // Radii of half the width and half the height round the box into an ellipse, which is
            // a circle when width equals height.
            canvas.drawRoundRect(rect, width * .5f, height * .5f, paint)
        } else {
            // Runs on every draw, before the fill, using the box's four edges.
            PathBoundsUtils.fitPathToBounds(path, rect.left, rect.top, rect.right, rect.bottom)

            canvas.drawPath(path, paint)
        }
    }

    override fun isCircle() = circle

    override fun toString() =
        "ColorDrawable(color=$color, width=$width, height=$height, circle=$circle, initialX=$initialX, initialY=$initialY, tx=$tx, ty=$ty, rotation=$rotation, pathData=$pathData)"
}
