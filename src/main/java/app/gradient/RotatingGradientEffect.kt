/*
 * Fills drawables, highlights and text with a gradient that turns about a pivot by an angle
 * advanced on each running frame. The two public constructors choose the mode. The two-argument
 * one makes a horizontal linear gradient rotated about the view center, and the four-argument one
 * makes a sweep gradient around a pivot given as fractions of the size. setSize turns those
 * fractions into a pixel pivot and drops the shader, and release increases the angle. Every draw
 * path rebuilds the local matrix as a rotation about the pivot followed by the random offset. A
 * single shader field holds whichever gradient the mode uses.
 */
package app.gradient

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import app.led.render.LedDrawer
import app.util.ensureTwoColors
import app.util.parseColorList
import app.util.parseGradientColors
import app.util.randomColor

class RotatingGradientEffect private constructor(
    // false: rotating linear gradient, true: sweep gradient around the pivot
    private val isSweep: Boolean,
    private val speed: Float,
    private val pivotFractionX: Float,
    private val pivotFractionY: Float,
    private val colors: IntArray,
) : LedDrawer() {
    private var viewWidth = 0
    private var viewHeight = 0
    private var pivotX = 0f
    private var pivotY = 0f
    /**
     * Accumulated rotation in degrees, never wrapped.
     */
    private var angle = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
    private val matrix = Matrix()
    /**
     * Shared by both shader builders, which each recognize their own type with as?; since isSweep
     * is fixed per instance, only one type is ever stored here.
     */
    private var shader: Shader? = null

    /**
     * Linear mode: the pivot sits at the view center and the colors are parsed with
     * parseColorList.
     */
    constructor(
        colorsString: String,
        speed: Float,
    ) : this(
        isSweep = false,
        speed = speed,
        pivotFractionX = 0.5f,
        pivotFractionY = 0.5f,
        colors = parseColorList(colorsString).ensureTwoColors(),
    )

    /**
     * Sweep mode: the caller chooses the pivot fractions and the colors are parsed with
     * parseGradientColors.
     */
    constructor(
        colorsString: String,
        speed: Float,
        pivotFractionX: Float,
        pivotFractionY: Float,
    ) : this(
        isSweep = true,
        speed = speed,
        pivotFractionX = pivotFractionX,
        pivotFractionY = pivotFractionY,
        colors = parseGradientColors(colorsString).ensureTwoColors(),
    )

    override fun setSize(
        width: Int,
        height: Int,
    ) {
        // Only a real size change recomputes the pivot; non-positive sizes are still stored, and
        // the shader builders then return null.
        if (viewWidth != width || viewHeight != height) {
            viewWidth = width
            viewHeight = height
            pivotX = width * pivotFractionX
            pivotY = height * pivotFractionY
            shader = null
        }
    }

    /**
     * Degrees added per running frame are speed / 100 * 16 / 300 * 360, so speed 100 adds 19.2
     * degrees and a full turn takes under 19 frames; a negative speed turns the other way.
     */
    override fun release() {
        // advance the rotation by one frame
        if (forceDraw) angle += speed / 100 * 16 / 300 * 360
    }

    override fun drawDrawable(
        canvas: Canvas,
        randomX: Float,
        randomY: Float,
        drawable: Drawable,
        width: Int,
        height: Int,
    ) {
        // The mode is fixed at construction, so drawables and highlights always take the same mask
        // path.
        if (!isSweep) {
            drawLinearMask(canvas, randomX, randomY, drawable, width, height)
        } else {
            drawSweepMask(canvas, randomX, randomY, drawable, width, height)
        }
    }

    override fun drawHighlight(
        canvas: Canvas,
        randomX: Float,
        randomY: Float,
        drawable: Drawable,
        width: Int,
        height: Int,
    ) {
        if (!isSweep) {
            drawLinearMask(canvas, randomX, randomY, drawable, width, height)
        } else {
            drawSweepMask(canvas, randomX, randomY, drawable, width, height)
        }
    }

    override fun drawText(
        canvas: Canvas,
        randomX: Float,
        randomY: Float,
        label: String,
        length: Int,
        paint: Paint,
    ) {
        matrix.run {
            // Rotating about the pivot first and translating afterwards keeps the turn centered on
            // the pivot, with the random offset shifting the rotated result.
            setRotate(angle, pivotX, pivotY)
            postTranslate(-randomX, -randomY)
        }
        paint.shader = if (!isSweep) createLinearShader() else createSweepShader()
        canvas.drawText(label, 0, length, 0f, 0f, paint)
        paint.shader = null
    }

    fun drawLinearMask(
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
        // The layer isolates the bitmap so the SRC_IN rect keeps the gradient only where the
        // bitmap has pixels; restoreToCount composites it back.
        val count = canvas.saveLayer(0f, 0f, fWidth, fHeight, null)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        matrix.run {
            setRotate(angle, pivotX, pivotY)
            postTranslate(-randomX, -randomY)
        }
        paint.shader = createLinearShader()
        canvas.drawRect(0f, 0f, fWidth, fHeight, paint)
        canvas.restoreToCount(count)
    }

    fun drawSweepMask(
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
        matrix.run {
            setRotate(angle, pivotX, pivotY)
            postTranslate(-randomX, -randomY)
        }
        paint.shader = createSweepShader()
        canvas.drawRect(0f, 0f, fWidth, fHeight, paint)
        canvas.restoreToCount(count)
    }

    fun createLinearShader(): Shader? {
        if (viewWidth <= 0 || viewHeight <= 0) return null
        // The gradient spans x from 0 to viewWidth along y 0 and is turned by the local matrix.
        // With CLAMP, points beyond either end take the end colors, such as the corners once the
        // axis lies diagonally.
        val cur = shader as? LinearGradient
            ?: LinearGradient(
                0f,
                0f,
                viewWidth.toFloat(),
                0f,
                when (colors.size) {
                    // Short color lists are padded with randomColor, and that random pick stays
                    // fixed while this shader is cached.
                    0 -> intArrayOf(randomColor(), randomColor())
                    1 -> intArrayOf(colors[0], randomColor())
                    else -> colors
                },
                null,
                Shader.TileMode.CLAMP,
            ).also { shader = it }
        cur.setLocalMatrix(matrix)
        return cur
    }

    fun createSweepShader(): Shader? {
        if (viewWidth <= 0 || viewHeight <= 0) return null
        val cur = shader as? SweepGradient
            ?: SweepGradient(
                pivotX,
                pivotY,
                when (colors.size) {
                    0 -> intArrayOf(randomColor(), randomColor())
                    1 -> intArrayOf(colors[0], randomColor())
                    else -> colors
                },
                null,
            ).also { shader = it }
        cur.setLocalMatrix(matrix)
        return cur
    }
}
