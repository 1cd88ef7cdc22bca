package app.art.build

import android.graphics.Bitmap
import app.drawable.DrawableElement

/**
 * Element loading for a canvas-drawn dynamic wallpaper: first the background (only when a url was
 * given), then the element items to add.
 */
class TwoStepElementOverlay(
    private val onBackground: (Bitmap?) -> Unit,
    private val onElements: (List<DrawableElement>) -> Unit,
    private val onError: ((Throwable) -> Unit)?,
) : ElementOverlay() {

    override fun deliver(hasBackground: Boolean, bitmap: Bitmap?, items: List<Any>) {
        if (hasBackground) onBackground(bitmap)
        onElements(items.filterIsInstance<DrawableElement>())
    }

    override fun fail(error: Throwable) {
        onError?.invoke(error)
    }
}
