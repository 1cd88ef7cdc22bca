package ui.keyboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Xfermode
import android.graphics.drawable.Drawable

/**
 * Draws key parts of an LED theme so that they cut through what was drawn before them in the same
 * layer, letting the LED light behind the keyboard show through. The penetrate flags say which key
 * parts are drawn this way.
 */
class LedDrawHelper {
    var penetrateKeyBg: Boolean = false
    var penetrateKeyLabel: Boolean = false
    var penetrateKeyHint: Boolean = false
    var penetrateKeyIcon: Boolean = false

    /** Paint of the offscreen layer the caller saves before drawing the keyboard. */
    var layerPaint: Paint? = null

    /** Removes the destination where the source is opaque. */
    val xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = this@LedDrawHelper.xfermode }
    private var bitmap: Bitmap? = null

    /**
     * Draws the drawable at the canvas origin, width by height, as a cut-out.
     */
    fun drawPenetrated(drawable: Drawable, canvas: Canvas, width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        var b = bitmap
        if (b == null || b.width != width || b.height != height) {
            b?.recycle()
            b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap = b
        } else {
            b.eraseColor(0)
        }
        val old = drawable.copyBounds()
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(b))
        drawable.bounds = old
        canvas.drawBitmap(b, 0f, 0f, paint)
    }
}
