/*
 * Delivers loaded results to a DynamicView's renderer: kind 0 expects a nullable Bitmap, and every
 * other kind expects a list of elements.
 */
package wallpaper.render

import android.graphics.Bitmap

import app.drawable.DrawableElement

import com.syrovio.wallpaper.dynamic.view.DynamicView

class RendererCallback(private val view: DynamicView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> view.renderer.setBitmap(value as Bitmap?)
            else -> {
                value as List<DrawableElement>
                with(view.renderer) {
                    clearElements()
                    // Old elements are recycled first; after the new ones are added, the view is
                    // redrawn and onLoadEnd runs if set.
                    value.forEach { elements.add(it); backend.add(it) }
                    view.invalidate()
                    view.onLoadEnd?.invoke()
                }
            }
        }
    }
}
