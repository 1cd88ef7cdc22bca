/*
 * Holds one colour swatch card and, on tap, passes the colour of its colour view to
 * onColorSelected.
 */
package color.picker

import app.recycler.ViewHolderBase
import app.ui.binding.ColorCardBinding
import com.syrovio.view.RatioCardView

class ColorViewHolder(
    val binding: ColorCardBinding,
    val onColorSelected: (position: Int) -> Unit,
) : ViewHolderBase(binding.root) {
    init {
        itemView.setOnClickListener { onColorSelected.invoke(binding.colorView.color) }
    }

    companion object {
			const val defaultViewType = 0
		}
}
