/*
 * Sets up a horizontal list row once. It attaches a MultiTypeAdapter, puts a ClickCallbackListener
 * carrying onTabSelected on the image view, and hands the selected color to the adapter; only the
 * adapter is kept as a property.
 */
package app.keyboard.themelist

import app.action.ClickCallbackListener
import app.adapter.MultiTypeAdapter
import app.recycler.ViewHolderBase
import app.ui.binding.HorizontalListBinding

class TabListHolder(
    binding: HorizontalListBinding,
    onTabSelected: ((Any?) -> Unit)?,
    colorSelected: Any?
) : ViewHolderBase(binding.rootLayout) {
    val adapter: MultiTypeAdapter = MultiTypeAdapter(3)

    init {
        binding.listView.setHasFixedSize(true)
        binding.listView.adapter = adapter

        binding.imageView.setOnClickListener(
            ClickCallbackListener(1, onTabSelected)
        )

        adapter.selectedColor = colorSelected
    }
}
