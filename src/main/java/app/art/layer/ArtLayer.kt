package app.art.layer

import android.graphics.Canvas
import com.syrovio.maker.config.Art
import quavovan.ArtTransform

/**
 * One layer of the art maker: drawn onto the canvas, moved, turned and scaled by touch, and saved
 * as an Art.
 */
interface ArtLayer {

    /** Whether the layer can be selected and edited. */
    val isEditable: Boolean

    /** The four corners as x,y pairs in view pixels, clockwise from the first. */
    fun getCorners(): FloatArray

    /** The rotation in degrees. */
    fun getRotation(): Float

    fun draw(canvas: Canvas)

    fun translate(dx: Float, dy: Float)

    fun rotate(degrees: Float, px: Float, py: Float)

    fun scale(factor: Float, px: Float, py: Float)

    /** Lays the layer out for a view of this size. */
    fun resize(width: Int, height: Int)

    /** A new layer like this one with the transform applied. */
    fun transformed(transform: ArtTransform): ArtLayer

    fun toArt(): Art
}
