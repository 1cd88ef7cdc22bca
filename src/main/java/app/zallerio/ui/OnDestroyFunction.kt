/*
 * Tears down a large theme preview: destroys its background view and releases the preview's LED,
 * whereas OnPauseFunction only pauses them.
 */
package app.zallerio.ui

import app.keyboard.themelist.LargePreviewHolder
import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView

object OnDestroyFunction : (LargePreviewHolder) -> Unit {
    override fun invoke(viewHolder: LargePreviewHolder) {
        val binding = viewHolder.binding
        val backgroundView = binding.backgroundView as KeyboardBackgroundView
        backgroundView.destroy()
        val previewView = binding.previewView as KeyboardPreviewView
        previewView.releaseLed()
    }
}
