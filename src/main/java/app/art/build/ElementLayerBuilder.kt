/*
 * Turns one ArtElement into a list of drawable items, choosing the item class by the element's
 * runtime type: color elements become ColorDrawableItem, and image and emoji elements become
 * BitmapDrawableItem. The scale, context and element are fixed at construction, and build() reads
 * them on each call. Every size is multiplied by scale and ArtScale.factor. Each item's position,
 * offset and rotation come from the element's own accessors. A null result means the element type
 * is not handled or no bitmap could be produced; otherwise the list length follows
 * element.count().
 */
package app.art.build

import android.content.Context
import android.graphics.Bitmap
import com.syrovio.wallpaper.dynamic.element.ColorElement
import com.syrovio.wallpaper.dynamic.element.EmojiElement
import com.syrovio.wallpaper.dynamic.element.ImageElement
import app.drawable.BitmapDrawableItem
import app.drawable.ColorDrawableItem
import element.ArtElement
import app.image.BitmapLoader
import app.image.DefaultImageLoader
import app.util.parseColorSafe
import app.util.textToBitmap

class ElementLayerBuilder {
    private val scale: Float
    private val context: Context
    private val element: ArtElement

    constructor(scale: Float, context: Context, element: ArtElement) {
        this.scale = scale
        this.context = context
        this.element = element
    }

    suspend fun build(): List<Any>? {
        val artDrawableItems = ArrayList<Any>()
        if (element is ColorElement) {
            // Example: a width of 100 with scale 0.5 and ArtScale.factor 2 gives 100. The circle
            // flag is true for every shape except 1, including a null shape.
            val colorElement = element as ColorElement?
            val colorDrawableItem = ColorDrawableItem(
                colorElement!!.color.parseColorSafe(),
                colorElement.width * scale * ArtScale.factor,
                colorElement.height * scale * ArtScale.factor,
                colorElement.shape == null || colorElement.shape != 1,
                element.initialX(),
                element.initialY(),
                element.tx(),
                element.ty(),
                element.rotation(),
                colorElement.pathData
            )
            artDrawableItems.add(colorDrawableItem)
            // Adds count() - 1 field-for-field copies after the first item, so a count of 3 yields
            // three separate items, and a count of 1 or less still leaves the first one.
            for (i in 0 until element.count() - 1) {
                artDrawableItems.add(
                    ColorDrawableItem(
                        colorDrawableItem.color,
                        colorDrawableItem.width,
                        colorDrawableItem.height,
                        colorDrawableItem.circle,
                        colorDrawableItem.initialX,
                        colorDrawableItem.initialY,
                        colorDrawableItem.tx,
                        colorDrawableItem.ty,
                        colorDrawableItem.rotation,
                        colorDrawableItem.pathData
                    )
                )
            }
        } else if (element is ImageElement) {
            // This loop builds every item itself, so a count of 0 or less yields an empty list,
            // and the bitmap is loaded and scaled again on each pass.
            for (j in 0 until element.count()) {
                // Shared loader, created on first use
                var loader: BitmapLoader? = DefaultImageLoader.instance
                // The first pass that finds no shared instance creates and stores one, so later
                // passes and builds reuse it.
                if (loader == null) {
                    loader = DefaultImageLoader()
                    DefaultImageLoader.instance = loader
                }
                val bitmap = loader.loadBitmap(context.applicationContext, element.url)
                // One failed load discards the items already built and makes the whole call return
                // null.
                if (bitmap == null) return null
                // The scaled products are truncated to Int, and Bitmap.createScaledBitmap throws
                // if either is not positive.
                val bitmap2 = Bitmap.createScaledBitmap(
                    bitmap, (bitmap.width * scale * ArtScale.factor).toInt(),
                    (bitmap.height * scale * ArtScale.factor).toInt(), false
                )
                artDrawableItems.add(
                    BitmapDrawableItem(
                        bitmap2, element.shape == null
                                || element.shape != 1, element.initialX(),
                        element.initialY(), element.tx(), element.ty(), element.rotation()
                    )
                )
            }
        } else if (element is EmojiElement) {
            val bitmap3 = textToBitmap(
                (element as EmojiElement?)!!.emoji,
                element.textSize * scale * ArtScale.factor
            )
                ?: return null
            val bitmapDrawableItem = BitmapDrawableItem(
                bitmap3, element.shape == null
                        || element.shape != 1, element.initialX(),
                element.initialY(), element.tx(), element.ty(), element.rotation()
            )
            artDrawableItems.add(bitmapDrawableItem)
            // Every copy points at the single rendered bitmap while getting its own item object.
            for (k in 0 until element.count() - 1) {
                artDrawableItems.add(
                    BitmapDrawableItem(
                        bitmapDrawableItem.bitmap, bitmapDrawableItem.circle,
                        bitmapDrawableItem.initialX, bitmapDrawableItem.initialY,
                        bitmapDrawableItem.tx, bitmapDrawableItem.ty, bitmapDrawableItem.rotation
                    )
                )
            }
        } else {
            // Element types other than color, image and emoji produce no items.
            return null
        }
        return artDrawableItems
    }
}
