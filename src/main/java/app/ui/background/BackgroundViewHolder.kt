/*
 * Holder for ordinary type 0 background images. It keeps the binding for onBindViewHolder, sizes
 * the card to the screen's aspect ratio, and hands card clicks to a ClickDispatcher built from the
 * adapter and this holder.
 */
package app.ui.background

import app.action.ClickDispatcher
import app.dispatch.ColoredPathItemBinding
import app.recycler.ViewHolderBase
import app.util.DensityUtils
import com.syrovio.view.RatioCardView

class BackgroundViewHolder(owner: BackgroundAdapter, binding: ColoredPathItemBinding) : ViewHolderBase(binding.owner as RatioCardView) {

    val binding: ColoredPathItemBinding

    init {
        this.binding = binding
        val card = binding.owner as RatioCardView
        card.ratio = DensityUtils.screenRatio(card.context)
        card.setOnClickListener(ClickDispatcher(owner, 3, this))
    }

}
