package graphics.layer

import android.graphics.Canvas
import com.syrovio.maker.config.Art
import app.art.layer.ArtLayer
import quavovan.ArtTransform

/**
 * Forwards every layer call to the wrapped layer. Only transformed and draw can be overridden,
 * so geometry and size always come from the wrapped layer.
 */
abstract class LayerDecorator(val layer: ArtLayer) : ArtLayer {
    // Only isEditable is captured once; the other values are read from the wrapped layer each time.
    final override fun toArt(): Art = layer.toArt()
    final override fun getCorners(): FloatArray = layer.getCorners()
    final override fun getRotation(): Float = layer.getRotation()
    final override val isEditable: Boolean = layer.isEditable
    final override fun rotate(degrees: Float, px: Float, py: Float) = layer.rotate(degrees, px, py)
    final override fun translate(dx: Float, dy: Float) = layer.translate(dx, dy)
    final override fun scale(factor: Float, px: Float, py: Float) = layer.scale(factor, px, py)
    override fun transformed(transform: ArtTransform): ArtLayer = layer.transformed(transform)
    override fun draw(canvas: Canvas) = layer.draw(canvas)
    final override fun resize(width: Int, height: Int) = layer.resize(width, height)
}
