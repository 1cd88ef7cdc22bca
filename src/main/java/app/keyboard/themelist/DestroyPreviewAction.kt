package app.keyboard.themelist

import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to SmallPreviewHolder.onDestroy, which releases both preview views when the
 * holder is torn down.
 */
object DestroyPreviewAction : FunctionReferenceImpl(
    1,
    SmallPreviewHolder::class.java, "onDestroy", "onDestroy()V", 0
),
    Function1<SmallPreviewHolder, Unit> {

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
