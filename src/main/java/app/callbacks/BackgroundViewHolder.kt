/*
 * Holds one background item card. It gives the card the 1.36 ratio used for cropping and sends
 * clicks on the whole card to the adapter.
 */
package app.callbacks

import app.action.ClickDispatcher
import app.dispatch.ColoredPathItemBinding
import app.recycler.ViewHolderBase
import app.ui.background.BackgroundAdapter
import com.syrovio.view.RatioCardView

/**
 * Class to represent a view holder for background images
 */
class BackgroundViewHolder(adapter: BackgroundAdapter, val binding: ColoredPathItemBinding) :
  ViewHolderBase(binding.rootView as RatioCardView) {

  init {
    with(binding.rootView as RatioCardView) {
      ratio = 1.36f
      // The dispatcher gets the adapter, action 21 and this holder, which lets the click be
      // handled for this holder's item.
      setOnClickListener(ClickDispatcher(adapter,21, this@BackgroundViewHolder))
    }
  }
}
