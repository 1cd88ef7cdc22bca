package ui.keyboard

import com.syrovio.keyboard.view.KeyboardPreviewView

/**
 * The keyboard view that the input method shows (LatinIME sets it while its input view exists),
 * for the parts outside the service that redraw it, such as the font panel.
 */
class ArtScale private constructor() {

    var keyboardView: KeyboardPreviewView? = null

    companion object {
        @JvmStatic
        val instance = ArtScale()
    }
}
