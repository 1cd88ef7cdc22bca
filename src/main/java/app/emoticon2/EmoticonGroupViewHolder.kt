/*
 * Hosts a nested RecyclerView inside a row and gives it its own PreviewAdapter, built with the
 * parent's mode and a second argument of 5.
 */
package app.emoticon2

import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ColoredPathItemBinding
import zallerio.maker.support.PreviewAdapter

/**
 * ViewHolder that hosts a nested list backed by its own adapter.
 */
class EmoticonGroupViewHolder(
    private val parentAdapter: PreviewAdapter,
    private val binding: ColoredPathItemBinding
) : RecyclerView.ViewHolder(binding.root as FrameLayout) {
    // Create a separate adapter for items (children) inside this group
    val innerAdapter: PreviewAdapter = PreviewAdapter(parentAdapter.mode, 5).let {
        // Column count depends on mode: 0 gives a 3-column grid, 1 gives 2 columns, and any other
        // mode gives one column, shown as a plain vertical list.
        val layoutManager = when (parentAdapter.mode) {
          0 -> 3
          1 ->2
          else -> { 1 }
        }

        binding.recyclerView.adapter = it

        val context = itemView.context
        val lm = if (layoutManager > 1) GridLayoutManager(context, layoutManager) else   LinearLayoutManager(context)
        binding.recyclerView.layoutManager =
            lm


        // The parent's handler is copied once, at construction, so reassigning
        // parentAdapter.onItemClick later does not reach adapters that already exist.
        it.onItemClick = parentAdapter.onItemClick
        it
    }
}
