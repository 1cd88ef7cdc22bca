package app.art

import app.art.layer.ArtLayer
import quavovan.ArtTransform
import com.syrovio.maker.view.ArtMakerView
import java.io.Serializable

/**
 * Copies the view's selected layer with a fixed transform, adds the copy and selects it.
 */
data class ReapplyTransformAction(private val target: Any) : () -> Unit, Serializable {
    override fun invoke() {
        // Throws ClassCastException if target is not an ArtMakerView.
        val view = target as ArtMakerView
        val transform = ArtTransform(0.03f, 0.03f)

        // Returns without change when nothing is selected or the copy yields null.
        val orig = view.selectedLayer?.primary as ArtLayer? ?: return
        val newLayer = orig.transformed(transform) ?: return

        // fit to current view size if available
        val w = view.width
        val h = view.height
        // Before first layout width and height are 0, so fitting is skipped.
        if (w > 0 && h > 0) newLayer.resize(w, h)

        // add to layers and update selection + notify listeners
        view.layers.add(newLayer)
        view.updateSelectedLayer(newLayer)
        view.invalidate()
        view.statusChangedListener?.invoke()
    }
}
