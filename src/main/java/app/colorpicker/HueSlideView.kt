/*
 * A slider for hue, where the base class's ratio in 0..1 maps linearly onto 0..360 degrees.
 * Whenever the size changes, it prerenders a full-saturation, full-value rainbow bitmap one column
 * at a time and draws it clipped to a rounded rectangle. When the ratio changes and a listener is
 * set, it pushes the new hue into the parent HSVSlideView's saturation and value sliders, composes
 * the full colour, updates the alpha slider's mask and dispatches a change. Drags only dispatch a
 * preview colour.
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
 * 显示和设置色相值的滑动条
 */
class HueSlideView : BaseSlideView {
    private var bitmap: Bitmap? = null
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var hueChangedListener: HueChangedListener? = null

    fun getHue(): Float {
        return ratio * 360f
    }

    constructor(context: Context) : super(context, null, 0)

    fun setHue(value: Float) {
        // Out-of-range input is clamped first: setHue(450) gives ratio 1, and setHue(90) gives
        // 0.25.
        ratio = FloatMath.clamp(value, 0f, 360f) / 360f
        invalidate()
    }

    override fun drawContent(canvas: Canvas) {
        // Nothing is drawn until onSizeChanged has built a bitmap.
        val b = this.bitmap ?: return
        if (b.isRecycled) return
        canvas.save()
        canvas.clipPath(path)
        canvas.drawBitmap(b, contentRectF.left, contentRectF.top, null)
        canvas.restore()
    }

    override fun onSizeChanged() {
        val width = contentRectF.width()
        // Content narrower than 360 px, or with no height, drops the bitmap, so drawContent draws
        // nothing.
        if (width < 360 || contentRectF.height() <= 0) {
            bitmap = null
        } else {
            bitmap?.recycle()
            val w = contentRectF.width()
            val h = contentRectF.height()
            // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 400.6 becomes 401.
            val b = Bitmap.createBitmap((w + 0.5f).toInt(), (h + 0.5f).toInt(), Bitmap.Config.ARGB_8888)
            val c = Canvas(b)

            var x = 0f
            while (x < w) {
                // Column x gets hue 360/(w-1)*x, so the first column is 0° and column w-1 is 360°;
                // w = 361 gives 1° per column.
                paint.color = Color.HSVToColor(floatArrayOf(360f / (w - 1f) * x, 1f, 1f))
                c.drawLine(x, 0f, x, h, paint)
                x++
            }

            bitmap = b

            path.rewind()
            // The clip path is rebuilt only here, matching the current content bounds with 20 px
            // corners.
            path.addRoundRect(contentRectF, 20f, 20f, Path.Direction.CW)
        }
    }

    override fun onRatioChanged(ratio: Float) {
        val listener = hueChangedListener
        if (listener != null) {
            val hue = ratio * 360f
            // The parent must be an HSVSlideView, or the cast throws.
            val hsv = parent as HSVSlideView
            hsv.saturationView.setHue(hue)
            val valueView = hsv.valueView
            valueView.setHue(hue)
            val color = Color.HSVToColor(floatArrayOf(hue, hsv.saturationView.getSaturation(), valueView.getValue()))
            // The alpha slider is optional, so its mask is updated only when it exists.
            val alphaView: AlphaSlideView? = hsv.alphaView
            if (alphaView != null) {
                alphaView.maskColor = color
            }
            HSVSlideView.dispatchColorChanged(hsv, HSVSlideView.getColorCallback(hsv), color)
        }
    }

    override fun onRatioDragged(ratio: Float) {
        // Unlike onRatioChanged, a drag leaves the sibling sliders and the alpha mask untouched.
        val listener = hueChangedListener
        if (listener != null) {
            val hsv = parent as HSVSlideView
            val color = Color.HSVToColor(
                floatArrayOf(ratio * 360f, hsv.saturationView.getSaturation(), hsv.valueView.getValue())
            )
            HSVSlideView.dispatchColorDragged(hsv, HSVSlideView.getColorCallback(hsv), color)
        }
    }
}
