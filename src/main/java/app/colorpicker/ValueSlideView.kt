/*
 * A slider whose ratio is the HSV value (brightness) itself, in 0..1, starting at 1. Its
 * background is a gradient from value 0 to 1 at the cached hue and saturation. The sibling sliders
 * keep those current through setHue and setSaturation, and each call rebuilds the bitmap. A ratio
 * change with a listener set pushes the value into the saturation slider, composes the colour,
 * updates the alpha mask and dispatches through HSVSlideView. Drags only dispatch a preview
 * colour.
 */
package app.colorpicker

import slideview.BaseSlideView
import app.defaults.FloatMath
import com.syrovio.color.picker.AlphaSlideView
import com.syrovio.color.picker.hsv.HSVSlideView
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

class ValueSlideView : BaseSlideView {
    private val path = Path()
    private var bitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The cached hue and saturation only shape the gradient; they default to 0° and full
     * saturation.
     */
    private var hue: Float = 0f
    private var saturation = 1f

    var valueChangedListener: ValueChangedListener? = null

    constructor(context: Context) : super(context, null, 0)

    fun getValue(): Float {
        return ratio
    }

    init {
        // The slider starts at full brightness; this runs after the base constructor.
        ratio = 1f
    }

    fun setHue(value: Float) {
        hue = FloatMath.clamp(value, 0f, 360f)
        updateBitmap()
    }

    fun setSaturation(value: Float) {
        // Clamped to 0..1, then the gradient is rebuilt so it reflects the new saturation.
        saturation = FloatMath.clamp(value, 0f, 1f)
        updateBitmap()
    }

    fun setValue(value: Float) {
        // Clamped to 0..1, e.g. -0.2 gives 0; only a redraw is needed, because the gradient
        // ignores the ratio.
        ratio = FloatMath.clamp(value, 0f, 1f) / 1f
        invalidate()
    }

    override fun drawContent(canvas: Canvas) {
        val b = bitmap ?: return
        if (b.isRecycled) return
        canvas.save()
        canvas.clipPath(path)
        canvas.drawBitmap(b, contentRectF.left, contentRectF.top, null)
        canvas.restore()
    }

    override fun onSizeChanged() {
        updateBitmap()
        path.rewind()
        // Rounded 20 px corners on the current content bounds clip the gradient in drawContent.
        path.addRoundRect(contentRectF, 20f, 20f, Path.Direction.CW)
    }

    override fun onRatioChanged(ratio: Float) {
        val listener = valueChangedListener
        if (listener != null) {
            val hsv = parent as HSVSlideView
            // The saturation slider's gradient has to follow the new value.
            hsv.saturationView.setValue(ratio)
            val color = Color.HSVToColor(floatArrayOf(hsv.hueView.getHue(), hsv.saturationView.getSaturation(), ratio))
            val alphaView: AlphaSlideView? = hsv.alphaView
            if (alphaView != null) {
                alphaView.maskColor = color
            }
            HSVSlideView.dispatchColorChanged(hsv, HSVSlideView.getColorCallback(hsv), color)
        }
    }

    /**
     * A drag previews the colour without touching the siblings or the alpha mask.
     */
    override fun onRatioDragged(ratio: Float) {
        val listener = valueChangedListener
        if (listener != null) {
            val hsv = parent as HSVSlideView
            val color = Color.HSVToColor(floatArrayOf(hsv.hueView.getHue(), hsv.saturationView.getSaturation(), ratio))
            HSVSlideView.dispatchColorDragged(hsv, HSVSlideView.getColorCallback(hsv), color)
        }
    }

    private fun updateBitmap() {
        val width = contentRectF.width()
        // Below 360 px of width, or with no height, the bitmap is dropped and nothing is drawn.
        if (width < 360 || contentRectF.height() <= 0) {
            bitmap = null
            return
        }
        val b = bitmap
        if (b != null) {
            b.recycle()
        }
        val w = contentRectF.width()
        val h = contentRectF.height()
        // Dimensions are rounded to whole pixels by adding 0.5 before truncation.
        val bm = Bitmap.createBitmap((w + 0.5f).toInt(), (h + 0.5f).toInt(), Bitmap.Config.ARGB_8888)
        val c = Canvas(bm)

        var x = 0f
        while (x < w) {
            // Column x gets value x/(w-1), running from black at the first column to full
            // brightness at column w-1; w = 361 gives 0.5 at column 180.
            paint.color = Color.HSVToColor(floatArrayOf(hue, saturation, 1f / (w - 1f) * x))
            c.drawLine(x, 0f, x, h, paint)
            x += 1f
        }

        bitmap = bm
        // A change pushed in by a sibling becomes visible without waiting for a resize.
        invalidate()
    }
}
