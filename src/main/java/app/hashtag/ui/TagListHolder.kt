/*
 * View holder for a row that contains its own RecyclerView of tags. The nested list gets a
 * separate adapter and a FlexboxLayoutManager that lays the items out in a row, packed toward the
 * start of each line and centered across it.
 */
package app.hashtag.ui

import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import tabs.TabsBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class TagListHolder(
    val outerAdapter: MultiTypeAdapter,
    val binding: TabsBinding,
) : RecyclerView.ViewHolder(binding.root) {

    val tagAdapter = MultiTypeAdapter(5)

    init {
        binding.list.apply {
            adapter = tagAdapter
            layoutManager = FlexboxLayoutManager(binding.root.context).apply {
                flexDirection = FlexDirection.ROW
                // The setter relayouts only when the value changes.
                justifyContent = JustifyContent.FLEX_START
                alignItems = AlignItems.CENTER
            }
        }
    }
}
