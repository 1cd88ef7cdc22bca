/*
 * Draws the wrapped layer, then strokes a closed outline through its four corner points in order.
 * Transforming the layer wraps the result again, so the outline keeps its colour and width.
 */
package graphics.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.art.layer.ArtLayer
import quavovan.ArtTransform

class OutlineLayer(layer: ArtLayer, val color: Int, val strokeWidth: Float) : LayerDecorator(layer) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@OutlineLayer.color
        strokeWidth = this@OutlineLayer.strokeWidth
        style = Paint.Style.STROKE
    }

    override fun transformed(transform: ArtTransform): ArtLayer = OutlineLayer(super.transformed(transform), color, strokeWidth)

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // A transparent colour still draws the wrapped layer but skips the outline.
        if (color == Color.TRANSPARENT) return
        val pts = layer.getCorners()
        canvas.drawLine(pts[0], pts[1], pts[2], pts[3], paint)
        canvas.drawLine(pts[2], pts[3], pts[4], pts[5], paint)
        canvas.drawLine(pts[4], pts[5], pts[6], pts[7], paint)
        canvas.drawLine(pts[6], pts[7], pts[0], pts[1], paint)
    }
}
