/*
 * Binds one element card. Taps on the card go to a ClickDispatcher built from the adapter, the
 * value 24 and this holder.
 */
package app.dynamic.list

import app.action.ClickDispatcher
import app.recycler.ViewHolderBase
import app.ui.binding.RatioCardBinding
import zallerio.maker.support.PreviewAdapter

class ElementViewHolder(
    adapter: PreviewAdapter,
    val binding: RatioCardBinding
) : ViewHolderBase(binding.ratioCard) {
    init {
        binding.ratioCard.setOnClickListener(ClickDispatcher(adapter, 24, this))
    }
}
