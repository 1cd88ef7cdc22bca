package app.keyboard.diff

import android.graphics.drawable.Drawable

/**
 * A key background choice: no background, a filled or stroked rounded rectangle, or an image
 * (com.syrovio.keyboard.data.model.ImageKeyBg).
 */
interface KeyBg

object NoneKeyBg : KeyBg

data class FillKeyBg(val color: Int, val corner: Float) : KeyBg {
    /** Preview built on first bind and kept for the next ones. */
    var drawable: Drawable? = null
}

data class StrokeKeyBg(val color: Int, val corner: Float, val size: Int) : KeyBg {
    /** Preview built on first bind and kept for the next ones. */
    var drawable: Drawable? = null
}
