/*
 * Pauses a large theme preview's background view and LED, the same steps
 * ContentAdapter.onViewRecycled takes; OnResumeFunction undoes them.
 */
package app.zallerio.ui

import app.keyboard.themelist.LargePreviewHolder
import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView

object OnPauseFunction : (LargePreviewHolder) -> Unit {
    override fun invoke(viewHolder: LargePreviewHolder) {
        val binding = viewHolder.binding
        val backgroundView = binding.backgroundView as KeyboardBackgroundView
        backgroundView.pause()
        val previewView = binding.previewView as KeyboardPreviewView
        previewView.pauseLed()
    }
}
