package graphics.layer

import android.graphics.Canvas
import com.syrovio.maker.config.Art
import app.art.layer.ArtLayer
import quavovan.ArtTransform

/**
 * Forwards every layer call to the wrapped layer. Only withTransform and draw can be overridden,
 * so geometry and size always come from the wrapped layer.
 */
abstract class LayerDecorator(val layer: ArtLayer) : ArtLayer {
    // Only the visibility is captured once; the other values are read from the wrapped layer each time.
    final override val art: Art get() = layer.art
    final override val points: FloatArray get() = layer.points
    final override val rotation: Float get() = layer.rotation
    final override val visible: Boolean = layer.visible
    final override fun rotate(degrees: Float, x: Float, y: Float) = layer.rotate(degrees, x, y)
    final override fun translate(dx: Float, dy: Float, scale: Float) = layer.translate(dx, dy, scale)
    final override fun scale(scale: Float, pivot: Float) = layer.scale(scale, pivot)
    override fun withTransform(t: ArtTransform): ArtLayer = layer.withTransform(t)
    override fun draw(canvas: Canvas) = layer.draw(canvas)
    final override fun setPixelSize(w: Int, h: Int) = layer.setPixelSize(w, h)
}
