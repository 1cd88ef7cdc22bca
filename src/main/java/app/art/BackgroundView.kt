/*
 * Draws a view background: a gradient shader over the whole view, or else the first color as a
 * solid fill, with an optional bitmap on top placed through a center-crop matrix. updateShader and
 * updateMatrix rebuild the shader and matrix from the current size, and onSizeChanged calls both.
 * setImageUri loads the source bitmap off the main thread, then setBlur starts a blur task from
 * it. Color and orientation changes are routed to the subclass's applyColors, and
 * getBackgroundConfig and bgValid read the state back.
 */
package app.art

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.image.LoadBitmapTask
import app.listener.ImageLoadListener
import app.util.Transform
import app.util.computeFitLayout
import app.util.runInBackground
import com.syrovio.maker.config.Background

/**
 * A base View supporting solid color / gradient background and bitmap background.
 */
abstract class BackgroundView : View {

    /**
     * Holds the gradient shader when one is built; drawBackground fills bounds with it.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Kept equal to the view's full size by onSizeChanged.
     */
    val bounds = RectF()

    /**
     * The loaded image before blurring; the matrix is computed from its size.
     */
    var sourceBitmap: Bitmap? = null
    var uri: Uri? = null
    /**
     * Drawn instead of sourceBitmap whenever it is non-null; setBlur sets it to null for an
     * out-of-range radius.
     */
    var bitmap: Bitmap? = null
    /**
     * Null when no blur is applied; reported by getBackgroundConfig.
     */
    var blurRadius: Float? = null

    private val matrix = Matrix()

    var colors = intArrayOf()
    /**
     * Values 0 to 7 are GradientDrawable.Orientation ordinals; updateShader treats 8 and 9 as
     * radial gradients.
     */
    internal var orientation = GradientDrawable.Orientation.TOP_BOTTOM.ordinal

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    abstract fun applyColors(colors: IntArray, orientation: Int)

    fun drawBackground(canvas: Canvas) {
        // The shader wins over the solid color; with no shader and an empty colors array no fill
        // is drawn.
        if (paint.shader != null) canvas.drawRect(bounds, paint)
        else colors.getOrNull(0)?.also { canvas.drawColor(it) }

        // Recycled bitmaps are skipped rather than drawn.
        bitmap.let { it ?: sourceBitmap }?.takeIf { !it.isRecycled }?.also { bitmap ->
            canvas.drawBitmap(bitmap, matrix, null)
        }
    }

    fun setImageUri(uri: Uri?, blur: Float?) {
        // A null uri recycles and drops both bitmaps, leaving only the fill.
        if (uri == null) {
            this.uri = null
            sourceBitmap?.recycle()
            bitmap?.recycle()
            bitmap = null
            sourceBitmap = null
            return
        }

        // uri is set only once loading succeeds; the previous source is then recycled and
        // replaced, and the matrix is rebuilt before redrawing. A null blur becomes 0, which
        // clears any blurred bitmap.
        runInBackground(LoadBitmapTask(context, uri.toString(), object : ImageLoadListener {
            override fun onBitmapLoaded(bitmap: Bitmap) {
                this@BackgroundView.uri = uri
                sourceBitmap?.recycle()
                sourceBitmap = bitmap
                updateMatrix()
                invalidate()
                setBlur(blur ?: 0f)
            }

            override fun onError(exception: Exception) {}
        }))
    }

    fun setBlur(blur: Float) {
        // Only radii above 0 and up to 25 are kept; for example, 0 or 30 clears the blurred bitmap
        // and radius so the source is drawn.
        if (blur <= 0 || blur > 25) {
            bitmap = null
            invalidate()
            blurRadius = null
            return
        }

        blurRadius = blur
        // With no source bitmap yet, only the radius is recorded.
        sourceBitmap?.let {
            runInBackground(BlurTask(blur, this, it))
        }
    }

    fun updateMatrix() {
        matrix.reset()
        val bitmap = sourceBitmap
        val w = width.toFloat()
        val h = height.toFloat()
        // The matrix stays identity until both a bitmap and a laid-out size exist; onSizeChanged
        // calls this again.
        if (bitmap == null || w <= 0 || h <= 0) return

        val sw = bitmap.width.toFloat()
        val sh = bitmap.height.toFloat()
        // The scale type is fixed, so only the CENTER_CROP branch runs; a null result falls back
        // to scale 0, which draws nothing.
        val scaleType = ImageView.ScaleType.CENTER_CROP
        val t = when (scaleType) {
            ImageView.ScaleType.FIT_CENTER ->
                computeFitLayout(sw, sh, 0F, 0F, w, h, 0f, scaleType)
            ImageView.ScaleType.CENTER_CROP ->
                computeFitLayout(sw, sh, 0F, 0F, w, h, 0f, scaleType)
            ImageView.ScaleType.CENTER_INSIDE ->
                computeFitLayout(sw, sh, 0F, 0F, w, h, 0f, scaleType)
            else -> null
        } ?: Transform(tx = 0f, ty = 0f, scale = 0f)
        // Scaling comes before translating, so tx and ty are in view pixels.
        matrix.postScale(t.scale, t.scale)
        matrix.postTranslate(t.tx, t.ty)
    }

    fun updateShader() {
        paint.shader = null
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0 || h <= 0) return
        // With fewer than two colors the shader stays null and drawBackground uses the first
        // color.
        if (colors.size < 2) return
        paint.shader = when (orientation) {
            // radial
            8 ->
                RadialGradient(w / 2, h / 2, w.coerceAtMost(h) / 2, colors, null, Shader.TileMode.CLAMP)
            // radial with reversed colors
            9 -> {
                RadialGradient(w / 2, h / 2, w.coerceAtMost(h) / 2, colors.reversedArray(), null, Shader.TileMode.CLAMP)

            }
            else -> {
                // Any other ordinal, such as 12 or a negative one, maps to TL_BR. Start and end
                // points are corners; for example, TR_BL runs from w, 0 to 0, h.
                val orientationEnum = GradientDrawable.Orientation.values().getOrNull(orientation)
                    ?: GradientDrawable.Orientation.TL_BR
                var x0 = 0f
                var y0 = 0f
                var x1 = 0f
                var y1 = 0f
                when (orientationEnum) {
                    GradientDrawable.Orientation.TOP_BOTTOM -> y1 = h
                    GradientDrawable.Orientation.TR_BL -> {
                        x0 = w
                        y1 = h
                    }
                    GradientDrawable.Orientation.RIGHT_LEFT -> x0 = w
                    GradientDrawable.Orientation.BR_TL -> {
                        x0 = w
                        y0 = h
                    }
                    GradientDrawable.Orientation.BOTTOM_TOP -> y0 = h
                    GradientDrawable.Orientation.BL_TR -> {
                        y0 = h
                        x1 = w
                    }
                    GradientDrawable.Orientation.LEFT_RIGHT -> x1 = w
                    GradientDrawable.Orientation.TL_BR -> {
                        x1 = w
                        y1 = h
                    }
                }
                LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP)
            }
        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps bounds, shader and matrix in step with the new size.
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        updateShader()
        updateMatrix()
    }

    /**
     * Each setter goes through applyColors, pairing the new value with the stored counterpart.
     */
    open fun setBgColor(color: Int) { setBgColors(intArrayOf(color)) }
    open fun setBgColors(colors: IntArray) { applyColors(colors, orientation) }
    open fun setOrientation(orientation: Int) { applyColors(colors, orientation) }

    fun getBackgroundConfig(): Background {
        return Background(
            colors = colors,
            orientation = orientation,
            url = uri?.toString(),
            blurRadius = blurRadius,
        )
    }

    /**
     * True if any color is nonzero or a live source bitmap exists; for example, colors 0, 0 with
     * no bitmap gives false.
     */
    val bgValid: Boolean
        get() {
            for (color in colors) {
                if (color != 0) return true
            }

            val sb = sourceBitmap
            return sb != null && !sb.isRecycled
        }
}
