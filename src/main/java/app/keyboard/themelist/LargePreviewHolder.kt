/*
 * Holds a large theme preview card. Its init sets the preview to prefer hiding center keys and
 * scales background elements to 0.85, once per holder rather than on each bind.
 */
package app.keyboard.themelist

import androidx.cardview.widget.CardView
import app.recycler.ViewHolderBase
import app.views.PreviewCardBinding
import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView

class LargePreviewHolder(
    val binding: PreviewCardBinding,
    val onItemClick: ((Any?, Any?) -> Unit)?
) : ViewHolderBase(binding.cardView as CardView) {

    init {

        (binding.previewView as KeyboardPreviewView).preferHideCenterKeys = true
        (binding.backgroundView as KeyboardBackgroundView).elementScale = 0.85f
    }
}
