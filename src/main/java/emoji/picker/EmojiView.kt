/*
 * Draws one emoji as a square cell by scaling a bitmap to the view. Setting emoji queues a
 * runnable with the new value through post. Draw only scales and paints whatever the bitmap holds,
 * and the bitmap is sized once from a 30 sp paint's font metrics.
 */
package emoji.picker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.TypedValue
import android.view.View

/**
 * A view that displays an emoji on the emoji picker.
 */
internal class EmojiView(context: Context) : View(context, null) {
    val textPaint: TextPaint
    val bitmap: Bitmap
    var emoji: CharSequence? = null
        set(value) {
            field = value
            post(EmojiDrawRunnable(value, this))
        }
    internal var willDrawVariantIndicator: Boolean

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the smaller side minus a fixed inset: a 120 by 100 spec with a 10 px inset gives
        // 90 by 90.
        val size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)) -
                context.resources.getDimensionPixelSize(2131165805)
        setMeasuredDimension(size, size)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.save()
        // A 100 px canvas over an 80 px bitmap scales by 1.25.
        val xScale = canvas.width.toFloat() / bitmap.width
        val yScale = canvas.height.toFloat() / bitmap.height
        canvas.scale(xScale, yScale)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.restore()
    }

    init {
        setBackground(context.getDrawable(2131231378))
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
        willDrawVariantIndicator = true
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        textPaint.setTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                30f,
                context.resources.getDisplayMetrics()
            )
        )
        val metrics = textPaint.getFontMetricsInt()
        // Using the font height for both sides keeps the bitmap square.
        val size = metrics.bottom - metrics.top
        val bitmap1 = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bitmap = bitmap1
    }
}
