/*
 * Wraps a ColoredPathItemBinding row whose root must be a FrameLayout, and sends each tap on the
 * row to the optional onClick with the holder's current position in its adapter.
 */
package app.colorpicker3

import android.widget.FrameLayout
import app.recycler.ViewHolderBase
import app.dispatch.ColoredPathItemBinding

class ColorItemViewHolder(
    val binding: ColoredPathItemBinding,
    val onClick: ((position: Int) -> Unit)?
) : ViewHolderBase(binding.root as FrameLayout) {
    private companion object {
        const val ITEM_TYPE = 0
    }
    init {
        // Clicks anywhere on the row report this holder's position.
        itemView.setOnClickListener { onClick?.invoke(bindingAdapterPosition) }
    }
}
