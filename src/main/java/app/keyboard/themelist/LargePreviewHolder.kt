package app.keyboard.themelist

import androidx.cardview.widget.CardView
import app.preview.Event
import app.recycler.ViewHolderBase
import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView

class LargePreviewHolder(
    val binding: Event,
    val onItemClick: ((Any?, Any?) -> Unit)?
) : ViewHolderBase(binding.cardView as CardView) {

    /**
     * Set once at creation: centre keys hidden and background elements at 85% scale for the large
     * card.
     */
    init {

        (binding.keyboardPreview as KeyboardPreviewView).preferHideCenterKeys = true
        (binding.keyboardBackground as KeyboardBackgroundView).elementScale = 0.85f
    }
}
