/*
 * Holds a bitmap alongside an OpenGL texture id. Canvas drawing does nothing here, and recycling
 * frees both the bitmap and any texture.
 */
package app.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.opengl.GLES20

class TextureDrawableItem(
    val bitmap: Bitmap,
    val circle: Boolean,
    override val initialX: Float,
    override val initialY: Float,
    override val tx: Float,
    override val ty: Float,
    override val rotation: Float
) : DrawableElement {
    override val width = bitmap.width.toFloat()
    override val height = bitmap.height.toFloat()
    /**
     * Width over height, so a 200x100 bitmap gives 2.0; a zero height gives Infinity or NaN.
     */
    val aspectRatio = width / height

    /**
     * 0 means no texture; it is never set in this class.
     */
    var textureId: Int = 0

    override fun recycle() {
        bitmap.recycle()
        // Deleting the texture needs a current GL context on this thread. Resetting the id to 0
        // stops a second recycle from deleting it again.
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = 0
        }
    }

    override fun draw(canvas: Canvas, paint: Paint) {
    }

    override fun isCircle() = circle
}
