package app.colorpicker3

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.action.ClickDispatcher2
import app.dispatch.ColoredPathItemBinding

class ColorItemViewHolder(
    val binding: ColoredPathItemBinding,
    val onClick: ((ColoredPathData) -> Unit)?
) : RecyclerView.ViewHolder(binding.root as FrameLayout) {
    private companion object {
        const val ITEM_TYPE = 0
    }
    init {
        // Clicks anywhere on the row are routed through ClickDispatcher2 with this holder.
        itemView.setOnClickListener(ClickDispatcher2(this, 24))
    }
}
