/*
 * Holds one grid cell's binding and attaches its click listener once at creation, so rebinding
 * never adds more listeners.
 */
package app.zallerio.picker2

import androidx.recyclerview.widget.RecyclerView
import app.action.ClickDispatcher
import databinding.ItemFontBinding

class FontItemViewHolder(
    adapter: FontGridAdapter,
    val binding: ItemFontBinding,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener(ClickDispatcher(this, 8, adapter))
    }
}
