/*
 * Holder for one ratio card whose clicks go to a ClickDispatcher built from the adapter, code 19
 * and this holder.
 */
package app.colorpicker2

import app.recycler.ViewHolderBase
import app.action.ClickDispatcher
import app.ui.binding.RatioCardBinding

public class ColorItemViewHolder(
    c: MultiItemAdapter,
    val binding: RatioCardBinding
) : ViewHolderBase(binding.ratioCard) {

    init {
        binding.ratioCard.setOnClickListener(ClickDispatcher(c, 19, this))
    }
}
