package zallerio.maker.support

import app.action.ClickDispatcher
import app.picker.ui.PathAdapter
import app.recycler.ViewHolderBase
import app.ui.binding.LetterItemBinding

/**
 * Row of the maker's letter list; a click goes through ClickDispatcher with this holder and the
 * adapter.
 */
class LetterViewHolder(
    adapter: PathAdapter,
    val binding: LetterItemBinding
) : ViewHolderBase(binding.root) {

    init {
        itemView.setOnClickListener(ClickDispatcher(this, 13, adapter))
    }
}
