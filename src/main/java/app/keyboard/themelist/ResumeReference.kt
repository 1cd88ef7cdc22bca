/*
 * Resumes a holder's keyboard background view and preview LED; onResume passes the shared
 * RESUME_REFERENCE to forEachVisibleItem for each visible SmallPreviewHolder.
 */
package app.keyboard.themelist

import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView

class ResumeReference : (SmallPreviewHolder) -> Unit {

    override fun invoke(holder: SmallPreviewHolder) {
        with(holder.binding) {
            (i as KeyboardBackgroundView).resume()
            (v as KeyboardPreviewView).resumeLed()
        }
    }

    companion object {
        val RESUME_REFERENCE = ResumeReference()
    }
}
