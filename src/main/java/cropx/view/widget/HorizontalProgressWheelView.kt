package cropx.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A ruler of tick lines that scrolls sideways under the finger. Each move reports how far it
 * went, as a fraction of the view's width (a full-width drag to the left reports 1).
 */
class HorizontalProgressWheelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun interface ScrollingListener {
        fun onScroll(delta: Float)
    }

    private var scrollingListener: ScrollingListener? = null
    private var lastTouchX = 0f
    private var totalScrollDistance = 0f
    private val density = resources.displayMetrics.density
    private val lineSpacing = 10 * density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2 * density
        strokeCap = Paint.Cap.ROUND
        color = 0xFFFFFFFF.toInt()
    }

    fun setScrollingListener(listener: ScrollingListener?) {
        scrollingListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastTouchX = event.x
            MotionEvent.ACTION_MOVE -> {
                val distance = event.x - lastTouchX
                if (distance != 0f && width > 0) {
                    lastTouchX = event.x
                    totalScrollDistance -= distance
                    postInvalidate()
                    scrollingListener?.onScroll(-distance / width)
                }
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val lineCount = (width / lineSpacing).toInt()
        // The ticks move with the scroll and wrap around one spacing.
        val offset = totalScrollDistance % lineSpacing
        val centerY = height / 2f
        for (i in 0..lineCount) {
            val x = i * lineSpacing - offset
            // Ticks fade towards the sides.
            val fraction = if (lineCount == 0) 1f else 1f - kotlin.math.abs(i - lineCount / 2f) / (lineCount / 2f)
            linePaint.alpha = (255 * fraction.coerceIn(0.2f, 1f)).toInt()
            canvas.drawLine(x, centerY - height / 4f, x, centerY + height / 4f, linePaint)
        }
    }
}
