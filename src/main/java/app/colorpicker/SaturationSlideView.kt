/*
 * A slider whose ratio is the saturation itself, in 0..1, starting at 1. Its background is a
 * gradient from saturation 0 to 1 at the hue and value cached here. The sibling sliders supply
 * those through setHue and setValue, and each call rebuilds the bitmap. A ratio change with a
 * listener set pushes the saturation into the value slider, composes the colour, updates the alpha
 * mask and dispatches through HSVSlideView. Drags only dispatch a preview.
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

/**
 * 用于显示和设置饱和度的滑动条
 */
class SaturationSlideView : BaseSlideView {
    private val path = Path()
    private var bitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The cached hue and value are used only to paint the gradient; they default to 0° and full
     * value.
     */
    private var hue: Float = 0f
    private var value = 1f

    var saturationChangedListener: SaturationChangedListener? = null

    constructor(context: Context) : super(context, null, 0)

    fun getSaturation(): Float {
        return ratio
    }

    init {
        // The slider starts at full saturation; this runs after the base constructor.
        ratio = 1f
    }

    fun setHue(value: Float) {
        // Clamped to 0..360, then the whole gradient bitmap is rebuilt.
        hue = FloatMath.clamp(value, 0f, 360f)
        updateBitmap()
    }

    fun setSaturation(value: Float) {
        // Clamped to 0..1, e.g. 1.3 gives ratio 1; only a redraw is requested, because the
        // gradient does not depend on the ratio.
        ratio = FloatMath.clamp(value, 0f, 1f) / 1f
        invalidate()
    }

    fun setValue(value: Float) {
        this.value = FloatMath.clamp(value, 0f, 1f)
        updateBitmap()
    }

    override fun drawContent(canvas: Canvas) {
        val b = this.bitmap ?: return
        if (b.isRecycled) return
        canvas.save()
        canvas.clipPath(path)
        canvas.drawBitmap(b, this.contentRectF.left, this.contentRectF.top, null)
        canvas.restore()
    }

    override fun onSizeChanged() {
        updateBitmap()
        // The bitmap is rebuilt before the clip path is reset to the new rounded bounds.
        this.path.rewind()
        this.path.addRoundRect(this.contentRectF, 20f, 20f, Path.Direction.CW)
    }

    override fun onRatioChanged(ratio: Float) {
        val listener = this.saturationChangedListener
        if (listener != null) {
            val hsv = parent as HSVSlideView
            // The value slider's gradient has to follow the new saturation.
            hsv.valueView.setSaturation(ratio)
            val color = Color.HSVToColor(floatArrayOf(hsv.hueView.getHue(), ratio, hsv.valueView.getValue()))
            val alphaView: AlphaSlideView? = hsv.alphaView
            if (alphaView != null) {
                alphaView.maskColor = color
            }
            HSVSlideView.dispatchColorChanged(hsv, HSVSlideView.getColorCallback(hsv), color)
        }
    }

    override fun onRatioDragged(ratio: Float) {
        val listener = this.saturationChangedListener
        if (listener != null) {
            val hsv = parent as HSVSlideView
            val color = Color.HSVToColor(floatArrayOf(hsv.hueView.getHue(), ratio, hsv.valueView.getValue()))
            HSVSlideView.dispatchColorDragged(hsv, HSVSlideView.getColorCallback(hsv), color)
        }
    }

    private fun updateBitmap() {
        val width = this.contentRectF.width()
        // Below 360 px of width, or with no height, no gradient is kept and drawContent draws
        // nothing.
        if (width < 360 || this.contentRectF.height() <= 0f) {
            this.bitmap = null
            return
        }
        val b = this.bitmap
        if (b != null) {
            b.recycle()
        }
        val w = this.contentRectF.width()
        val h = this.contentRectF.height()
        val bm = Bitmap.createBitmap((w + 0.5f).toInt(), (h + 0.5f).toInt(), Bitmap.Config.ARGB_8888)
        val c = Canvas(bm)
        var x = 0f
        while (x < w) {
            // Column x gets saturation x/(w-1): the first column is grey and the last is fully
            // saturated; w = 401 gives 0.5 at column 200.
            this.paint.color = Color.HSVToColor(floatArrayOf(this.hue, 1f / (w - 1f) * x, this.value))
            c.drawLine(x, 0f, x, h, this.paint)
            x += 1f
        }
        this.bitmap = bm
        // A hue or value pushed in by a sibling shows at once, with no size change needed.
        invalidate()
    }
}
