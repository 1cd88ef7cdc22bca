/*
 * Draws a dark gray mask with a transparent rectangle cut out of it, a dashed neon-blue outline
 * around that rectangle and a solid outline around the whole view. onSizeChanged computes both
 * rectangles from the view size, and onDraw only reads them.
 */
package com.syrovio.wallpaper.ui.maker.parallax

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.syrovio.wallpaper.R
import androidx.core.content.ContextCompat
import app.util.DensityUtils

class ParallaxMakerOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dashedStrokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Read once at construction; onSizeChanged multiplies rectHeight by this ratio to get
     * rectWidth.
     */
    private val density = DensityUtils.screenRatio(context)

    private val overlayRect = RectF()
    private val holeRect = Rect()

    init {
        strokePaint.strokeWidth = DensityUtils.dp(1)

        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = ContextCompat.getColor(context, R.color.neon_blue)

        dashedStrokePaint.set(strokePaint)
        // Copies the solid paint's width, color and style, then adds 10-pixel dashes with 10-pixel
        // gaps.
        dashedStrokePaint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)

        fillPaint.style = Paint.Style.FILL
        fillPaint.color = ContextCompat.getColor(context, R.color.dark_gray)

        clearPaint.set(fillPaint)
        // Keeps the same fill settings, but CLEAR erases pixels to transparent instead of painting
        // them.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The offscreen layer limits CLEAR to the dark fill drawn into it; restoring composites
        // the punched layer over what lies behind instead of erasing the window's own pixels.
        val checkPoint = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        canvas.drawRect(holeRect, fillPaint)

        canvas.drawRect(overlayRect, clearPaint)
        canvas.restoreToCount(checkPoint)

        canvas.drawRect(overlayRect, dashedStrokePaint)

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), strokePaint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        // Example: height 1856 gives margins of 203 at top and bottom and a rectHeight of 1450.
        // With a ratio of 0.5 the hole is 725 wide and, on a 1080-wide view, starts at x = 177.5.
        // If rectWidth is larger than width, the margin is negative and the hole runs past the
        // sides.
        val marginVertical = height * (203f / 1856f)
        val rectHeight = (height - 2 * marginVertical)
        val rectWidth = rectHeight * density
        val marginHorizontal = (width - rectWidth) / 2f
        overlayRect.set(
            /* left = */
            marginHorizontal,
            /* top = */
            marginVertical,
            /* right = */
            marginHorizontal + rectWidth,
            /* bottom = */
            height - marginVertical
        )

        // Spans the whole view, so the dark fill covers everything outside overlayRect.
        holeRect.set(0, 0, this.width, this.height)
    }
}
