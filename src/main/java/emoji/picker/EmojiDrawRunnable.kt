package emoji.picker

import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout

/**
 * Draws [value] into the emoji view's offscreen bitmap on the UI thread. A value that is no longer
 * the view's emoji by then is skipped; a null value clears the bitmap.
 */
internal class EmojiDrawRunnable(private val value: CharSequence?, private val view: EmojiView) : Runnable {

    override fun run() {
        if (value != null) {
            if (value == view.emoji) {
                view.bitmap.eraseColor(Color.TRANSPARENT)
                val canvas = Canvas(view.bitmap)
                // One centred line as wide as the square bitmap.
                StaticLayout.Builder.obtain(value, 0, value.length, view.textPaint, view.bitmap.width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setIncludePad(false)
                    .build()
                    .draw(canvas)
                view.contentDescription = value
            }
            view.invalidate()
        } else {
            view.bitmap.eraseColor(Color.TRANSPARENT)
        }
    }
}
