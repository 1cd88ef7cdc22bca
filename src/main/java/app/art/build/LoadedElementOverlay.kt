package app.art.build

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.drawable.BitmapDrawableItem
import app.drawable.ColorDrawableItem
import app.drawable.TextureDrawableItem

/**
 * Element loading for the GL dynamic wallpaper: every item becomes a bitmap texture, and the
 * background bitmap and the textures go to [onLoaded] together.
 */
class LoadedElementOverlay(private val onLoaded: (Bitmap?, List<TextureDrawableItem>) -> Unit) : ElementOverlay() {

    override fun deliver(hasBackground: Boolean, bitmap: Bitmap?, items: List<Any>) {
        onLoaded(bitmap, items.mapNotNull { toTexture(it) })
    }

    private fun toTexture(item: Any): TextureDrawableItem? = when (item) {
        is BitmapDrawableItem -> TextureDrawableItem(item.bitmap, item.circle, item.initialX, item.initialY, item.tx, item.ty, item.rotation)
        is ColorDrawableItem -> {
            // The shape is drawn centered, as the canvas renderer draws it.
            val bitmap = Bitmap.createBitmap(maxOf(item.width.toInt(), 1), maxOf(item.height.toInt(), 1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.translate(bitmap.width * .5f, bitmap.height * .5f)
            item.draw(canvas, Paint(Paint.ANTI_ALIAS_FLAG))
            TextureDrawableItem(bitmap, item.circle, item.initialX, item.initialY, item.tx, item.ty, item.rotation)
        }
        else -> null
    }
}
