/*
 * View that strokes a copy of a path, fits the path's bounds plus the stroke width inside the view
 * and centers the result. The paint width is divided by the fit scale, so the stroke stays
 * strokeWidth pixels wide on screen after scaling.
 */
package com.syrovio.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class PathView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var strokeWidth: Float = 2f
        set(value) {
            field = value
            invalidate()
        }

    var strokeColor: Int = Color.YELLOW
        set(value) {
            field = value
            invalidate()
        }

    private val bounds = RectF()

    val path = Path()

    init {
        paint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (path.isEmpty) {
            return
        }
        path.computeBounds(bounds, true)
        // For example, a 50x50 path with stroke 2 in a 104x208 view gives min(104/52, 208/52) = 2,
        // so the paint width becomes 1.
        val pathScale = min(
            width / (bounds.width() + strokeWidth), height / (bounds.height() + strokeWidth)
        )
        paint.strokeWidth = strokeWidth / pathScale
        paint.color = strokeColor

        canvas.save()
        canvas.translate((width - bounds.width() * pathScale - strokeWidth) / 2, (height - bounds.height() * pathScale - strokeWidth) / 2)
        canvas.scale(pathScale, pathScale)
        // The half-stroke shift keeps the outer edge of the stroke from being cut off at the top
        // and left.
        canvas.translate(0f - bounds.left + paint.strokeWidth / 2, 0f - bounds.top + paint.strokeWidth / 2)
        canvas.drawPath(path, paint)
        canvas.restore()
    }

    fun setPath(path: Path) {
        this.path.set(path)
        invalidate()
    }
}
