package color.picker

import app.dispatch3.MultiRoleHolder
import com.syrovio.view.SolidView
import app.recycler.ViewHolderBase
import com.syrovio.view.RatioCardView

class ColorViewHolder(
    private val binding: MultiRoleHolder,
    val onColorSelected: (position: Int) -> Unit,
) : ViewHolderBase(binding.primary as RatioCardView) {
    init {
        // Clicks anywhere on the item go to the dispatcher with this holder.
        itemView.setOnClickListener { onColorSelected.invoke((binding.secondary as SolidView).color) }
    }

    companion object {
			const val defaultViewType = 0
		}
}
