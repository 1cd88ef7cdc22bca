/*
 * Holds one swatch view and attaches a ClickHandler, built from this holder and 2, to its colour
 * view when created.
 */
package ui.colorpicker

import app.recycler.ViewHolderBase
import app.ui.binding.SwatchBinding
import clicklisteners.ClickHandler
import com.syrovio.view.SolidView

class SwatchViewHolder(
    val binding: SwatchBinding,
    val onColorSelected: (Int) -> Unit
) : ViewHolderBase(binding.colorView) {
    companion object {
        const val NO_COLOR = 0
    }

    init {
        binding.colorView.setOnClickListener(
            ClickHandler(
                this,
                2
            )
        )
    }
}
