package color.picker

import app.dispatch3.MultiRoleHolder
import app.recycler.ViewHolderBase
import com.syrovio.view.RatioCardView

class ColorViewHolder(
    private val binding: MultiRoleHolder,
    val onColorSelected: (position: Int) -> Unit,
) : ViewHolderBase(binding.primary as RatioCardView) {
    init {
        // Clicks anywhere on the item go to the dispatcher with this holder.
        itemView.setOnClickListener { onColorSelected.invoke(binding.colorView.color) }
    }

    companion object {
			const val defaultViewType = 0
		}
}
