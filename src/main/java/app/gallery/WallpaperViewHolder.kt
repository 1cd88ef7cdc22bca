package app.gallery

import android.widget.FrameLayout
import app.core.MultiRoleHolder
import app.recycler.ViewHolderBase

class WallpaperViewHolder(
    val binding: MultiRoleHolder,
    val onItemClick: (Any?, Any?) -> Unit
) : ViewHolderBase(
    binding.data as FrameLayout
) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
