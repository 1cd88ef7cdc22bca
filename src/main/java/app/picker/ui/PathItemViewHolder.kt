/*
 * ViewHolder for pattern icon rows that sets the path stroke width from def_stroke_width and
 * routes root clicks through ClickDispatcher.
 */
package app.picker.ui

import android.widget.FrameLayout
import app.action.ClickDispatcher
import app.dispatch.ColoredPathItemBinding
import app.recycler.ViewHolderBase
import com.syrovio.view.PathView

/**
 * 图案图标项的 ViewHolder。
 */
class PathItemViewHolder(adapter: PathAdapter?, val binding: ColoredPathItemBinding) :
    ViewHolderBase(binding.root as FrameLayout) {
    init {
        val root = binding.root as FrameLayout
        val strokeWidth = root.resources.getDimension(R.dimen.def_stroke_width)
        (binding.pathView as PathView).strokeWidth = strokeWidth
        // adapter must be non-null here, or the !! throws.
        root.setOnClickListener(ClickDispatcher(this, 6, adapter!!))
    }
}
