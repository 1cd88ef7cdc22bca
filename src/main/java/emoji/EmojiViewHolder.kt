package emoji

import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ColoredPathItemBinding
import app.error.ActionLambda

/**
 * Row of the emoji pattern list: the pattern image and its VIP badge. A click reports the row's
 * position to the adapter's listener; with no listener it does nothing.
 */
class EmojiViewHolder(
    val binding: ColoredPathItemBinding,
    listener: ActionLambda?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Attached once per holder rather than on each bind.
        binding.root.setOnClickListener { listener?.invoke(bindingAdapterPosition) }
    }
}
