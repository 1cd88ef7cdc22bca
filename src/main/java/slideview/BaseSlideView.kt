package slideview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A horizontal slider: subclasses draw the track inside contentRectF and hear where the thumb is
 * dragged to (onRatioDragged) and where it is let go (onRatioChanged). ratio runs from 0 at the
 * left edge of the track to 1 at the right edge.
 */
abstract class BaseSlideView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {

    /**
     * The track: the view less its padding, set on every size change before onSizeChanged().
     */
    val contentRectF = RectF()

    /**
     * Thumb position; values outside 0..1 are clamped.
     */
    var ratio: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
        }

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f * resources.displayMetrics.density
        color = Color.WHITE
    }

    /** Draws the track into contentRectF. */
    abstract fun drawContent(canvas: Canvas)

    /** Called after contentRectF changed with the view's size. */
    open fun onSizeChanged() {}

    /** Called when a drag ends at ratio. */
    open fun onRatioChanged(ratio: Float) {}

    /** Called while the thumb is dragged, with its current ratio. */
    open fun onRatioDragged(ratio: Float) {}

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        contentRectF.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (w - paddingRight).toFloat(),
            (h - paddingBottom).toFloat()
        )
        onSizeChanged()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawContent(canvas)
        // The thumb is a rounded outline as tall as the track, centred on the ratio's position.
        val x = contentRectF.left + contentRectF.width() * ratio
        val half = contentRectF.height() / 4f
        canvas.drawRoundRect(x - half, contentRectF.top, x + half, contentRectF.bottom, half, half, thumbPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || contentRectF.width() <= 0f) return false
        ratio = (event.x - contentRectF.left) / contentRectF.width()
        invalidate()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                onRatioDragged(ratio)
            }
            MotionEvent.ACTION_MOVE -> onRatioDragged(ratio)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                onRatioChanged(ratio)
            }
        }
        return true
    }
}
