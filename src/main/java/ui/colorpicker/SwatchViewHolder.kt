package ui.colorpicker

import app.dispatch3.AppWrapper
import app.recycler.ViewHolderBase
import clicklisteners.ClickHandler
import com.syrovio.view.SolidView

/**
 * The wrapped view must be a SolidView, or construction fails with a ClassCastException.
 */
class SwatchViewHolder(
    val binding: AppWrapper,
    val onColorSelected: (Int) -> Unit
) : ViewHolderBase(binding.wrapped as SolidView) {
    companion object {
        const val NO_COLOR = 0
    }

    init {
        binding.wrapped.setOnClickListener(
            ClickHandler(
                this,
                2
            )
        )
    }
}
