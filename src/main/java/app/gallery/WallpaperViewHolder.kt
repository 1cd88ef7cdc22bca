package app.gallery

import app.recycler.ViewHolderBase
import app.zallerio.ui.FontGroupBinding

class WallpaperViewHolder(
    val binding: FontGroupBinding,
    val onItemClick: (Any?, Any?) -> Unit
) : ViewHolderBase(
    binding.root
) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
