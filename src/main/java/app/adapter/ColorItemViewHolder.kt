/*
 * Holds one color item's binding and passes each click on its root view to the callback, using the
 * holder's current adapter position.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import itembinding.ColorItemBinding

class ColorItemViewHolder(
    val binding: ColorItemBinding,
    val onItemClick: ((position: Int) -> Unit)

) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val ITEM_TYPE = 0
    }

    init {
        binding.root.setOnClickListener { onItemClick.invoke(bindingAdapterPosition) }
    }
}
