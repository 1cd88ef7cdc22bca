package app.hashtag.ui

import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import tabs.TabsBinding
import com.google.android.flexbox.FlexboxLayoutManager

class TagListHolder(
    val outerAdapter: MultiTypeAdapter,
    val binding: TabsBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each holder builds its own inner adapter and flexbox layout manager, so rows share no tag
     * adapter.
     */
    val tagAdapter = MultiTypeAdapter(5)

    init {
        binding.list.apply {
            adapter = tagAdapter
            layoutManager = FlexboxLayoutManager(binding.root.context).apply {
                c1(0)
                // update and relayout only when the value changes
                if (r != 0) {
                    r = 0
                    s0()
                }
                b1(2)
            }
        }
    }
}
