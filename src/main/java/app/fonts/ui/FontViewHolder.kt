/*
 * Keeps a font row's binding and sends taps on its root layout to a ClickDispatcher built from the
 * adapter, this holder and the value 20.
 */
package app.fonts.ui

import app.action.ClickDispatcher
import app.ui.binding.ModeIconBinding
import zallerio.maker.support.PreviewAdapter
import app.recycler.ViewHolderBase

class FontViewHolder(
	previewAdapter : PreviewAdapter,
	binding : ModeIconBinding,
) : ViewHolderBase(binding.layout) {

	val binding = binding

	init {
		binding.layout.setOnClickListener(
			ClickDispatcher(previewAdapter, 20, this)
		)
	}
}
