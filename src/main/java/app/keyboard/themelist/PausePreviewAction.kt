package app.keyboard.themelist

import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to SmallPreviewHolder.onPause; it does the same work as detaching in
 * ThemeAdapter.
 */
object PausePreviewAction : FunctionReferenceImpl(
    1,
    SmallPreviewHolder::class.java, "onPause", "onPause()V", 0
),
    Function1<SmallPreviewHolder, Unit> {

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
