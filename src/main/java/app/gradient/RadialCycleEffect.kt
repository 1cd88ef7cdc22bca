/*
 * Fills drawables, highlights and text with a radial gradient whose bands move by cycling the
 * color stops rather than by moving the shader. setSize fixes the center from the scale fractions
 * and derives a radius from the center's distances to the edges. release rotates shiftedColors and
 * shifts positions according to a running offset. createRadialShader then builds or reuses a
 * RadialGradient for that exact color and stop state. Shaders are memoized in shaderCache by a
 * hash of colors and stops, and the cache lives until the next size change.
 */
package app.gradient

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.SparseArray
import app.defaults.FloatMath
import app.led.render.LedDrawer
import app.util.ensureTwoColors
import app.util.parseColorList
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sqrt

class RadialCycleEffect(
    colorsString: String,
    speed: Float,
    private val scaleX: Float,
    private val scaleY: Float,
) : LedDrawer() {
    private var viewWidth = 0
    private var viewHeight = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
    private val matrix = Matrix()
    private var cachedShader: Shader? = null
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private val colors = parseColorList(colorsString).ensureTwoColors()
    /**
     * Starts as an unrotated copy of colors; release overwrites it in place on each running frame.
     */
    private val shiftedColors = IntArray(colors.size) { colors[it % colors.size] }
    /**
     * Evenly spaced stops, for example 0, 0.25, 0.5 and 0.75 for four colors.
     */
    private val positions = FloatArray(colors.size) { it.toFloat() / colors.size }
    private var offset = 0f
    private val step = 1f / colors.size
    /**
     * Offset advance per running frame: speed 100 gives 0.03, so the offset runs through 0..1 in
     * about 33 frames.
     */
    private val speedStep = speed * (0.03f) / 100

    override fun setSize(
        width: Int,
        height: Int,
    ) {
        if (viewWidth == width && viewHeight == height) return
        viewWidth = width
        viewHeight = height
        // Center and radius change, so every memoized shader is stale.
        shaderCache.clear()
        cachedShader = null
        centerX = width * scaleX
        centerY = height * scaleY
        radius =
            sqrt(
                FloatMath.max(centerX, width - centerX).pow(2) +
                    FloatMath.max(centerY, height - centerY).pow(2),
            )
    }

    override fun release() {
        if (!forceDraw) return
        // rotate the colors by whole steps and shift the stops by the remainder
        val shift = (offset / step).toInt()
        val fract = offset % step
        for (i in shiftedColors.indices) {
            // With 4 colors at offset 0.3, shift is 1 and fract is 0.05, so shiftedColors becomes
            // c3, c0, c1, c2 with stops 0.05, 0.3, 0.55 and 0.8. Adding colors.size keeps the
            // index non-negative because the offset stays in 0..1, so shift is at most
            // colors.size. Since fract is below step, the last stop stays below 1.
            val src = (i - shift + colors.size) % colors.size
            shiftedColors[i] = colors[src % colors.size]
            positions[i] = i * step + fract
        }
        offset += speedStep
        // Wraps in both directions, so a negative speed cycles the bands backwards.
        if (offset < 0f) offset = 1f else if (offset > 1f) offset = 0f
        // Colors and stops change every running frame, so the shader is looked up again on the next
        // draw.
        cachedShader = null
    }

    override fun drawDrawable(
        canvas: Canvas,
        randomX: Float,
        randomY: Float,
        drawable: Drawable,
        width: Int,
        height: Int,
    ) {
        drawRadialMask(canvas, randomX, randomY, drawable, width, height)
    }

    override fun drawHighlight(
        canvas: Canvas,
        randomX: Float,
        randomY: Float,
        drawable: Drawable,
        width: Int,
        height: Int,
    ) {
        drawRadialMask(canvas, randomX, randomY, drawable, width, height)
    }

    override fun drawText(
        canvas: Canvas,
        randomX: Float,
        randomY: Float,
        label: String,
        length: Int,
        paint: Paint,
    ) {
        matrix.setTranslate(-randomX, -randomY)
        paint.shader = createRadialShader()
        canvas.drawText(label, 0, length, 0f, 0f, paint)
        paint.shader = null
    }

    /**
     * Keyed by the hash built in createRadialShader; entries accumulate until setSize clears them.
     */
    private val shaderCache = SparseArray<Shader>()

    fun drawRadialMask(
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
        val count = canvas.saveLayer(0f, 0f, fWidth, fHeight, null)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        // Only the random offset goes into the matrix; all motion comes from the color stops.
        matrix.setTranslate(-randomX, -randomY)
        paint.shader = createRadialShader()
        canvas.drawRect(0f, 0f, fWidth, fHeight, paint)
        canvas.restoreToCount(count)
    }

    fun createRadialShader(): Shader? {
        if (viewWidth <= 0 || viewHeight <= 0) return null
        val cur = cachedShader ?: run {
            // cache key built from the current colors and stop positions
            val key =
                shiftedColors.fold(1) { acc, c -> acc * 31 + abs(c) }.let {
                    positions.fold(it) { acc, p ->
                        acc * 31 + floor(p * 1000).toInt()
                    }
                }
            shaderCache[key] ?: RadialGradient(
                centerX,
                centerY,
                radius,
                shiftedColors,
                positions,
                Shader.TileMode.REPEAT,
            ).also { shaderCache.put(key, it) }
        }
        // Stored so that later draws in the same frame skip the key computation until release
        // clears it again.
        cachedShader = cur
        cur.setLocalMatrix(matrix)
        return cur
    }
}
