/*
 * Fills drawables, highlights and text with a repeating linear gradient that slides a little along
 * a fixed angle on each running frame. setSize derives two things from the view diagonal, scale
 * and angle: the gradient's period vector and the per-frame step. release adds that step to the
 * accumulated translation, and each draw path rebuilds the shader's local matrix from that
 * translation minus the random offset. One LinearGradient is cached and rebuilt only after a size
 * change, and draws before the first positive setSize get no shader. Drawable and highlight draws
 * share a layer-based mask, so the gradient shows only through the bitmap's pixels.
 */
package app.gradient

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.Drawable
import app.defaults.FloatMath
import app.led.render.LedDrawer
import app.util.ensureTwoColors
import app.util.parseGradientColors
import app.util.randomColor
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class LinearTranslateEffect(
    colorsString: String,
    private val speed: Float,
    private val scale: Float,
    private val angle: Float,
) : LedDrawer() {
    private var viewWidth = 0
    private var viewHeight = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
    private val matrix = Matrix()
    private var cachedShader: LinearGradient? = null
    private var translateX = 0f
    private var translateY = 0f
    /**
     * Parsed once at construction; createLinearShader still pads lists of size 0 or 1 with
     * randomColor, and that random pick stays fixed for as long as the cached shader lives.
     */
    private val colors = parseGradientColors(colorsString).ensureTwoColors()
    private var stepX = 0f
    private var stepY = 0f
    private var dirX = 0f
    private var dirY = 0f

    override fun setSize(
        width: Int,
        height: Int,
    ) {
        // Non-positive sizes are ignored, as is a repeat of the current size, so the step,
        // direction and cached shader survive redundant calls.
        if (width <= 0 || height <= 0 || (viewWidth == width && viewHeight == height)) return
        viewWidth = width
        viewHeight = height
        // gradient period relative to the view diagonal
        val length = sqrt((width * width + height * height).toDouble()) * FloatMath.max(scale, 10f) / 100
        // Fraction of one period moved per frame: speed 100 gives 100 / 100 * 16 / 300 ≈ 0.053, so
        // the gradient crosses a full period in about 19 frames.
        val unit = speed / 100 * 16 / 300
        val rad = Math.toRadians(angle.toDouble())
        // dirX/dirY becomes the gradient's end point, so with REPEAT tiling its length is one
        // period and its direction is the angle, given in degrees and converted to radians.
        dirX = (length * cos(rad)).toFloat()
        dirY = (length * sin(rad)).toFloat()
        stepX = dirX * unit
        stepY = dirY * unit
        // The old shader was built for the previous end point, so it must be recreated.
        cachedShader = null
    }

    override fun release() {
        // The translation accumulates without wrapping; because the gradient tiles with REPEAT,
        // every whole period of offset draws the same pattern.
        if (!forceDraw) return
        translateX += stepX
        translateY += stepY
    }

    override fun drawDrawable(
        canvas: Canvas,
        randomX: Float,
        randomY: Float,
        drawable: Drawable,
        width: Int,
        height: Int,
    ) {
        drawTranslatingMask(canvas, randomX, randomY, drawable, width, height)
    }

    override fun drawHighlight(
        canvas: Canvas,
        randomX: Float,
        randomY: Float,
        drawable: Drawable,
        width: Int,
        height: Int,
    ) {
        drawTranslatingMask(canvas, randomX, randomY, drawable, width, height)
    }

    override fun drawText(
        canvas: Canvas,
        randomX: Float,
        randomY: Float,
        label: String,
        length: Int,
        paint: Paint,
    ) {
        // The caller's paint holds the shader only for this call and is cleared afterwards, so
        // later text drawn with it carries no gradient.
        matrix.setTranslate(translateX - randomX, translateY - randomY)
        paint.shader = createLinearShader()
        canvas.drawText(label, 0, length, 0f, 0f, paint)
        paint.shader = null
    }

    fun drawTranslatingMask(
        canvas: Canvas,
        randomX: Float,
        randomY: Float,
        drawable: Drawable,
        width: Int,
        height: Int,
    ) {
        val bitmap = getCachedBitmap(drawable, width, height) ?: return
        val fWidth = width.toFloat()
        val fHeight = height.toFloat()
        // The bitmap goes into its own layer so the SRC_IN rect keeps the gradient only where the
        // bitmap has coverage instead of blending with what is already on the canvas;
        // restoreToCount then composites the result back.
        val count = canvas.saveLayer(0f, 0f, fWidth, fHeight, null)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        matrix.setTranslate(translateX - randomX, translateY - randomY)

        paint.shader = createLinearShader()
        canvas.drawRect(0f, 0f, fWidth, fHeight, paint)
        canvas.restoreToCount(count)
    }

    fun createLinearShader(): Shader? {
        if (viewWidth <= 0 || viewHeight <= 0) return null
        val cur = cachedShader ?: run {
            val c =
                when (colors.size) {
                    0 -> intArrayOf(randomColor(), randomColor())
                    1 -> intArrayOf(colors[0], randomColor())
                    else -> colors
                }
            LinearGradient(
                0f,
                0f,
                dirX,
                dirY,
                c,
                null,
                Shader.TileMode.REPEAT,
            ).also { cachedShader = it }
        }
        // Only the local matrix changes per draw, so the same cached shader instance is reused
        // across frames.
        cur.setLocalMatrix(matrix)
        return cur
    }
}
