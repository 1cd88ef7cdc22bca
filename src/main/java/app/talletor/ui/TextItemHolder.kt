package app.talletor.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextFrameItemBinding
import com.syrovio.view.RatioFrameLayout

/**
 * The RecyclerView root is the binding's RatioFrameLayout.
 */
class TextItemHolder(val binding: TextFrameItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

}
