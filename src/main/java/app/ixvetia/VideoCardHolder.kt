/*
 * Card holder whose root must be a RatioCardView. It sets the card's ratio and sends card clicks
 * to the adapter through ClickDispatcher.
 */
package app.ixvetia

import app.action.ClickDispatcher
import app.dispatch.ColoredPathItemBinding
import app.recycler.ViewHolderBase
import lanvanix.ContentAdapter
import com.syrovio.view.RatioCardView

class VideoCardHolder(
    adapter: ContentAdapter,
    val binding: ColoredPathItemBinding,
) : ViewHolderBase(binding.root) {

    init {
        val card = binding.root as RatioCardView
        card.ratio = 0.5625f
        card.setOnClickListener(ClickDispatcher(adapter, 5, this))
    }
}
