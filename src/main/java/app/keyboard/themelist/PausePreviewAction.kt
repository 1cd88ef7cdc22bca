package app.keyboard.themelist

import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView

/**
 * The pause step for a SmallPreviewHolder; it does the same work as detaching in ThemeAdapter.
 */
object PausePreviewAction : (SmallPreviewHolder) -> Unit {

    /**
     * Pauses without releasing, so onViewAttachedToWindow can later resume the same views.
     */
    override fun invoke(p1: SmallPreviewHolder) {
        with(p1.binding) {
            (i as KeyboardBackgroundView).pause()
            (v as KeyboardPreviewView).pauseLed()
        }
    }
}
