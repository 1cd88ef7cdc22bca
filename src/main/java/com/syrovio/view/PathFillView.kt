/*
 * View that fills a path parsed from path data, scales it uniformly to fit and centers it. Both
 * setters redraw only when the value changes, and a repeated path string is not parsed again.
 */
package com.syrovio.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.defaults.FloatMath
import app.graphics.PathDataParser

class PathFillView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val bounds = RectF()

    private var pathData: String? = null

    private var path: Path? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A color of 0, the Paint default, draws nothing, so the view stays blank until setColor
        // gives a nonzero color.
        if (paint.color == 0) {
            return
        }
        val path = path ?: return
        path.computeBounds(bounds, true)
        val scale = FloatMath.min(width / bounds.width(), height / bounds.height())
        canvas.scale(scale, scale)
        // The offsets are in path units after scaling: they move the bounds' top-left corner to
        // the origin and add half the spare space. For example, a 10x20 path in a 100x100 view
        // scales by 5 and shifts 5 units right.
        canvas.translate(
            (0 - bounds.left) + (width / scale - bounds.width()) / 2,
            (0 - bounds.top) + (height / scale - bounds.height()) / 2
        )
        canvas.drawPath(path, paint)
    }

    fun setColor(color: Int) {
        if (paint.color != color) {
            paint.color = color
            invalidate()
        }
    }

    fun setPathData(pathData: String) {
        if (this.pathData != pathData) {
            try {
                path = PathDataParser.parse(pathData)
                this.pathData = pathData
                invalidate()
            } catch (e: Exception) {
                // ignored
            }
        }
    }
}
