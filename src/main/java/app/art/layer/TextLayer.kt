package app.art.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import app.defaults.FloatMath
import app.util.computeBoundingRect
import app.util.centerX
import app.util.centerY
import app.util.getMatrixValue
import app.util.getRotationDegrees
import app.util.lineLength
import com.syrovio.maker.config.Art
import com.syrovio.maker.config.Shadow
import com.syrovio.maker.config.TalleTor
import quavovan.ArtTransform
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Multi-line text placed by a normalized position inside padded bounds, then rotated and scaled by
 * a matrix. Placement is applied only in resize, so the text draws at the origin until then.
 */
class TextLayer(
    var text: String,
    private val padding: Float,
    color: Int,
    private val textSize: Float,
    typeface: Typeface?,
    private val align: Paint.Align,
    private val positionX: Float,
    private val positionY: Float,
    private val rotation: Float,
    private val scaleFactor: Float,
    private val shadow: Shadow?,
) : ArtLayer {

    var lines: List<String> = text.split("\n")
    private val bounds = RectF()

    val matrix = Matrix()
    private val tempMatrix = Matrix()

    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        this.textSize = textSize
        this.typeface = typeface
        if (shadow != null) {
            setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.shadowColor)
        }
    }

    private val textBounds = Rect()

    /**
     * Clockwise from top-left: left/top, right/top, right/bottom, left/bottom.
     */
    internal val corners = FloatArray(8)        // local space: 0,1, 2,3, 4,5, 6,7
    val transformedCorners = FloatArray(8) // world space

    override val isEditable = true

    var cachedBitmap: Bitmap? = null

    private var tempPoints = FloatArray(8)

    override fun draw(canvas: Canvas) {
        // avoid rendering recycled bitmap
        if (cachedBitmap != null && cachedBitmap!!.isRecycled) return

        val count = canvas.save()
        // Drawing happens in local space, where the first baseline is at y = 0 and the corners
        // were measured.
        canvas.concat(matrix)

        try {
            for ((index, line) in lines.withIndex()) {

                // The paint keeps its default LEFT alignment, so the CENTER and RIGHT offsets are
                // computed here for each line.
                when (align) {

                    // LEFT aligned: each line starts at x = 0
                    Paint.Align.LEFT -> {
                        val xPos = 0f
                        val yPos = index * paint.fontSpacing
                        canvas.drawText(line, xPos, yPos, paint)
                    }

                    // CENTER aligned: compute centered x for this specific line
                    Paint.Align.CENTER -> {
                        // measure single line width
                        paint.getTextBounds(line, 0, line.length, textBounds)
                        val lineWidth = textBounds.width()

                        // The available width is corners.lineLength less the padding on each
                        // side.
                        val xPos = (corners.lineLength - padding * 2f - lineWidth) / 2f
                        val yPos = index * paint.fontSpacing
                        canvas.drawText(line, xPos, yPos, paint)
                    }

                    // RIGHT aligned: compute x to align each line's right edge
                    Paint.Align.RIGHT -> {
                        paint.getTextBounds(line, 0, line.length, textBounds)
                        val lineWidth = textBounds.width()

                        // position x so the line ends at boundsWidth
                        val xPos = corners.lineLength - padding * 2f - lineWidth
                        val yPos = index * paint.fontSpacing
                        canvas.drawText(line, xPos, yPos, paint)
                    }
                }
            }
        } finally {
            // Restored in finally, so an exception while drawing can't leave the matrix applied to
            // the canvas.
            canvas.restoreToCount(count)
        }
    }

    override fun translate(dx: Float, dy: Float) {

        // The move is tried on a copy first. The real matrix changes only if the moved box still
        // meets bounds, and a refused move is dropped whole, not clamped. RectF.intersects is
        // strict, so boxes that only touch at an edge count as apart.
        val temp = tempMatrix
        temp.set(matrix)
        temp.postTranslate(dx, dy)

        // map to world coordinates
        temp.mapPoints(tempPoints, corners)

        // check if the moved rectangle still overlaps the bounds
        val movedRect = tempPoints.computeBoundingRect()

        if (RectF.intersects(movedRect, bounds)) {
            // apply the move permanently
            matrix.postTranslate(dx, dy)
            matrix.mapPoints(transformedCorners, corners)
        }
    }

    override fun resize(width: Int, height: Int) {
        // Bounds must be set first, because both the scale below and updateMatrix read them.
        bounds.set(padding, padding, width - padding, height - padding)
        // Base reference size (the master layout dimensions where textSize was designed)
        val BASE_WIDTH = 1080f
        val BASE_HEIGHT = 1920f

        val currentTextSize = textSize
        val scaleX =  bounds.width()/ BASE_WIDTH
        val scaleY = bounds.height() / BASE_HEIGHT
        // E.g. 1080x1920 with padding 20 gives 1040/1080 ≈ 0.963 and 1880/1920 ≈ 0.979, so the
        // scale is 0.963.
        val scale = FloatMath.min(scaleX, scaleY)

        // Scale the current text size using this multiplier
        paint.textSize = scale * currentTextSize
        updateMatrix()
    }

    override fun rotate(degrees: Float, px: Float, py: Float) {
        // Post-concatenated, so the pivot is in world coordinates. The corners are remapped each
        // time so getCorners stays current.
        matrix.postRotate(degrees, px, py)
        matrix.mapPoints(transformedCorners, corners)
    }

    override fun scale(factor: Float, px: Float, py: Float) {
        matrix.postScale(factor, factor, px, py)
        matrix.mapPoints(transformedCorners, corners)
    }

    override fun getCorners(): FloatArray = transformedCorners

    /**
     * split never returns an empty list, so index 0 always seeds the box. The bottom is the last
     * line's baseline, (size - 1) times fontSpacing, plus that line's bounds bottom; e.g. spacing
     * 60 and a last bottom of 10 over three lines gives 130.
     */
    fun measure() {
        var minL = 0f
        var minT = 0f
        var maxR = 0f
        var maxB = 0f

        lines.forEachIndexed { index, line ->
            paint.getTextBounds(line, 0, line.length, textBounds)

            if (index == 0) {
                minL = textBounds.left.toFloat()
                minT = textBounds.top.toFloat()
                maxR = textBounds.right.toFloat()
                maxB = textBounds.bottom.toFloat()  // only first line
            } else {
                // Horizontal: use safe bounds extents
                minL = FloatMath.min(minL, textBounds.left.toFloat())
                // Vertical: use safe bounds extents
                minT = FloatMath.min(minT, textBounds.top.toFloat())  // top can be negative
                maxR = FloatMath.max(maxR, textBounds.right.toFloat())

                // For non-last lines, use spacing; for last line, use its baseline plus bounds bottom
                maxB = if (index < lines.size - 1) {
                    maxB + paint.fontSpacing
                } else {
                    (lines.size - 1) * paint.fontSpacing + textBounds.bottom.toFloat()

                }
            }
        }

        val localLeft = minL - padding
        val localTop = minT - padding
        val localRight = maxR + padding
        val localBottom = maxB + padding

        corners[0] = localLeft
        corners[1] = localTop

        corners[2] = localRight
        corners[3] = localTop

        corners[4] = localRight
        corners[5] = localBottom

        corners[6] = localLeft
        corners[7] = localBottom
    }

    // ---------- Serialization ----------
    override fun toArt(): Art {

        val bW = bounds.width()
        val bH = bounds.height()

        // use center of the transformed corners to compute normalized center coords
        val centerX = if (bW == 0f) positionX else (transformedCorners.centerX - bounds.left) / bW
        val centerY = if (bH == 0f) positionY else (transformedCorners.centerY - bounds.top) / bH
        val textColor = paint.color
        // Writes the constructor textSize, not paint.textSize, which resize has scaled.
        return TalleTor(
            text = text,
            textColor = textColor,
            textSize = textSize,
            align = align,
            centerX = centerX,
            centerY = centerY,
            rotation = getRotation(),
            scale = getScale(),
            shadow = shadow
        )
    }

    /**
     * Offsets are added in normalized units, as fractions of the bounds. Rotation adds and scale
     * multiplies, and the copy is placed only once it is resized.
     */
    override fun transformed(transform: ArtTransform): ArtLayer {
        val bW = bounds.width()
        val bH = bounds.height()

        // use center of the transformed corners to compute normalized center coords
        val centerX = if (bW == 0f) positionX else (transformedCorners.centerX - bounds.left) / bW
        val centerY = if (bH == 0f) positionY else (transformedCorners.centerY - bounds.top) / bH
        val newTextColor = paint.color
        val newTypeface = paint.typeface
        return TextLayer(
            text = text,
            padding = padding,
            textSize = textSize,
            color = newTextColor,
            typeface = newTypeface,
            align = align,
            positionX = centerX + transform.offsetX,
            positionY = centerY + transform.offsetY,
            rotation = getRotation() + transform.rotation,
            scaleFactor = getScale() * transform.scale,
            shadow = shadow,
        )
    }

    override fun getRotation(): Float = matrix.getRotationDegrees()

    /**
     * For a rotate-and-scale matrix, MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ; e.g. scale 2 at 90°
     * gives sqrt(0 + 4) = 2.
     */
    private fun getScale(): Float {
        val sx = matrix.getMatrixValue(Matrix.MSCALE_X)
        val ky = matrix.getMatrixValue(Matrix.MSKEW_Y)
        return sqrt(sx.pow(2) + ky.pow(2))
    }

    fun updateMatrix() {
        // Reset drops any translate, rotate or scale applied since construction. Only the
        // constructor position, rotation and scaleFactor survive a resize.
        matrix.reset()
        // Measure local corners
        measure()

        // position inside the bounds (positionX/positionY are normalized 0..1)
        val posX = bounds.left + positionX * bounds.width()
        val posY = bounds.top + positionY * bounds.height()

        // measure unrotated token center (works even if transformedCorners is stale)
        val cx = corners.centerX
        val cy = corners.centerY

        // 1) translate so token center goes to its final position
        matrix.postTranslate(posX - cx, posY - cy)

        // 2) rotate and scale about that position
        matrix.postRotate(rotation, posX, posY)

        // Rotate and scale both pivot on the final position, so the text centre stays at posX,
        // posY.
        matrix.postScale(scaleFactor, scaleFactor, posX, posY)

        // store transformed corners (world space)
        matrix.mapPoints(transformedCorners, corners)
    }
}
