/*
 * Holds a small live theme preview. Its init configures the views once per holder: center keys are
 * preferably hidden and background elements are scaled to 0.5.
 */
package app.keyboard.themelist

import androidx.cardview.widget.CardView
import app.recycler.ViewHolderBase
import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView
import com.google.android.gms.internal.ads.bd

class SmallPreviewHolder(
    val binding: bd,
    val onItemClick: ((Any?, Any?) -> Unit)?
) : ViewHolderBase(binding.e as CardView) {

    init {

        (binding.v as KeyboardPreviewView).preferHideCenterKeys = true
        (binding.i as KeyboardBackgroundView).elementScale = 0.5f
    }
}
