/*
 * Holds a list row's FontGroupItemBinding and its two-argument click callback, with view type 0.
 */
package app.gallery

import android.widget.FrameLayout
import app.recycler.ViewHolderBase
import app.ui.binding.FontGroupItemBinding

class WallpaperViewHolder(
    val binding: FontGroupItemBinding,
    val onItemClick: (Any?, Any?) -> Unit
) : ViewHolderBase(
    binding.root
) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
