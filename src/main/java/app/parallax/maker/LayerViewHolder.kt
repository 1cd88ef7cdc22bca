/*
 * Holds one layer row's bindings and makes a ClickDispatcher, built from the adapter, code 4 and
 * this holder, the row's click listener.
 */
package app.parallax.maker

import androidx.recyclerview.widget.RecyclerView
import app.action.ClickDispatcher
import app.ui.binding.ModeIconBinding

class LayerViewHolder(
    adapter: LayerAdapter,
    val binding: ModeIconBinding
) : RecyclerView.ViewHolder(binding.view) {

    init {
        binding.view.setOnClickListener(ClickDispatcher(adapter, 4, this))
    }
}
