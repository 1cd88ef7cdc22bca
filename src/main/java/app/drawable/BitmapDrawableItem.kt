/*
 * Draws a bitmap centred on the current canvas origin; after recycle() the bitmap is freed and
 * draw does nothing.
 */
package app.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

data class BitmapDrawableItem(
    val bitmap: Bitmap,
    val circle: Boolean,
    override val initialX: Float,
    override val initialY: Float,
    override val tx: Float,
    override val ty: Float,
    override val rotation: Float
) : DrawableElement {
    override val width = bitmap.width.toFloat()
    override val height = bitmap.height.toFloat()
    /**
     * Negative half-size offsets centre the image, so a 100x40 bitmap is drawn from (-50, -20) to
     * (50, 20).
     */
    val left = -bitmap.width * .5f
    val top = -bitmap.height * .5f

    override fun recycle() = bitmap.recycle()

    override fun draw(canvas: Canvas, paint: Paint) {
        // Canvas throws when asked to draw a recycled bitmap, so this check must come first.
        if (bitmap.isRecycled) return

        canvas.drawBitmap(bitmap, left, top, paint)
    }

    override fun isCircle() = circle

    override fun toString() =
        "BitmapDrawable(bitmap=$bitmap, circle=$circle, initialX=$initialX, initialY=$initialY, tx=$tx, ty=$ty, rotation=$rotation)"
}
