/*
 * Resumes a large theme preview's background view and LED, matching
 * ContentAdapter.onViewAttachedToWindow; it is the counterpart of OnPauseFunction.
 */
package app.zallerio.ui

import app.keyboard.themelist.LargePreviewHolder
import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView

object OnResumeFunction : (LargePreviewHolder) -> Unit {
    override fun invoke(viewHolder: LargePreviewHolder) {
        val binding = viewHolder.binding
        val backgroundView = binding.backgroundView as KeyboardBackgroundView
        backgroundView.resume()
        val previewView = binding.previewView as KeyboardPreviewView
        previewView.resumeLed()
    }
}
