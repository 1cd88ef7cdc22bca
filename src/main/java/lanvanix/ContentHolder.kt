/*
 * Holds a text card's binding and its adapter, rooted at the binding's root layout.
 */
package lanvanix

import app.ui.binding.TextItemBinding
import app.recycler.ViewHolderBase

class ContentHolder(
	val adapter: ContentAdapter,
	val binding: TextItemBinding
) : ViewHolderBase(binding.rootLayout) {

}
