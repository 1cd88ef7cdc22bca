package app.keyboard.themelist

import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView

/**
 * The destroy step for a SmallPreviewHolder: releases both preview views when the holder is torn
 * down.
 */
object DestroyPreviewAction : (SmallPreviewHolder) -> Unit {

    /**
     * Destroys the background and releases the LED. Unlike pause, nothing here prepares the views
     * to resume.
     */
    override fun invoke(p1: SmallPreviewHolder) {
        with(p1.binding) {
            (i as KeyboardBackgroundView).destroy()
            (v as KeyboardPreviewView).releaseLed()
        }
    }
}
