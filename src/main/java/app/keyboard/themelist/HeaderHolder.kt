/*
 * Holds a ratio card row's binding and an optional item click callback.
 */
package app.keyboard.themelist

import app.recycler.ViewHolderBase
import app.ui.binding.RatioCardBinding

class HeaderHolder(
    val binding: RatioCardBinding,
    val onItemClick: ((Any?, Any?) -> Unit)?
) : ViewHolderBase(binding.view) {
}
