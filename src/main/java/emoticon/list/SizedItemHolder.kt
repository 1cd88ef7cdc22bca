package emoticon.list

import app.ui.binding.TextItemBinding
import zallerio.maker.support.PreviewAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Text size is set once when the holder is created, so a later change to config.mode does not
 * resize existing holders.
 */
class SizedItemHolder(
    val config: PreviewAdapter,
    val binding: TextItemBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    init {
        // mode 0 uses the large text size, any other mode the small one
        val size = if (config.mode == 0) 16f else 12f
        binding.textView.setTextSize(size)
    }
}
