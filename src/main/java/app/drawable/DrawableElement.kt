package app.drawable

import android.graphics.Canvas
import android.graphics.Paint

/**
 * One item a dynamic wallpaper draws and moves. Sizes are in pixels; draw() paints the item
 * centered on the canvas origin, after the renderer has translated and rotated the canvas.
 */
interface DrawableElement {
    val width: Float
    val height: Float
    val initialX: Float
    val initialY: Float
    val tx: Float
    val ty: Float
    val rotation: Float

    /** Frees what the item holds; it draws nothing afterwards. */
    fun recycle()

    fun draw(canvas: Canvas, paint: Paint)

    fun isCircle(): Boolean
}
