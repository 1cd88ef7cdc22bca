/*
 * Draws selection handles on top of an outlined layer and tests touches against them. The wrapped
 * layer and its outline are drawn first, then up to four handle bitmaps, each centred on one of
 * the four corner points from getCorners and backed by a white circle. A bitmap left null draws
 * nothing and never reports a hit. The callbacks and mode flags are held here for code that
 * handles touches.
 */
package graphics.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.art.ReapplyTransformAction

class BitmapHandleLayer(
    layer: OutlineLayer,
    val cornerBitmap: Bitmap?,
    val edgeBitmap: Bitmap?,
    val rotateBitmap: Bitmap?,
    val deleteBitmap: Bitmap?,
    onDelete: Function0<*>,
    onResize: ReapplyTransformAction,
    onRotate: Function0<*>
) : LayerDecorator(layer) {
    val onDelete: Function0<*> = onDelete
    val onResize: Function0<*> = onResize
    val onRotate: Function0<*> = onRotate
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL;color = Color.WHITE }
    // Every handle radius is taken from the corner bitmap's width.
    val cornerRadius = (cornerBitmap?.width ?: 0) / 2f
    val edgeRadius = (cornerBitmap?.width ?: 0) / 2f
    val rotateRadius = (cornerBitmap?.width ?: 0) / 2f
    val deleteRadius = (cornerBitmap?.width ?: 0) / 2f
    /**
     * Example: a 40-pixel-wide corner bitmap gives radius 20 and hitRadius 24, so handles stay
     * touchable slightly beyond the drawn bitmap.
     */
    val hitRadius = floatArrayOf(cornerRadius, edgeRadius, rotateRadius, deleteRadius).max() * 1.2f
    var isDragging = false
    var isResizing = false
    var isRotating = false
    var isDeleting = false

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val pts = getCorners()
        cornerBitmap?.let { drawHandle(canvas, pts[0], pts[1], it, cornerRadius) }
        edgeBitmap?.let { drawHandle(canvas, pts[2], pts[3], it, edgeRadius) }
        rotateBitmap?.let {
            canvas.save()
            // The save and restore keep this rotation to the rotate handle, turning it about its
            // own centre to match the layer.
            canvas.rotate(getRotation(), pts[4], pts[5])
            drawHandle(canvas, pts[4], pts[5], it, rotateRadius)
            canvas.restore()
        }
        deleteBitmap?.let { drawHandle(canvas, pts[6], pts[7], it, deleteRadius) }
    }

    fun drawHandle(canvas: Canvas, cx: Float, cy: Float, bitmap: Bitmap, radius: Float) {
        canvas.drawCircle(cx, cy, hitRadius, paint)
        // Shifting by radius centres a bitmap 2 × radius wide: radius 20 at (100, 50) puts its
        // top-left at (80, 30).
        canvas.drawBitmap(bitmap, cx - radius, cy - radius, null)
    }

    fun hitTest(cx: Float, cy: Float, handle: Bitmap?, x: Float, y: Float): Boolean {
        if (handle == null) return false
        // A hit is a square, not a circle: hitRadius 24 around (100, 50) accepts (120, 70). If
        // hitRadius is 0 the rectangle is empty and contains returns false.
        return RectF(cx - hitRadius, cy - hitRadius, cx + hitRadius, cy + hitRadius).contains(x, y)
    }
}
