/*
 * Holds one bound item view for the recycler and fixes its view type at 0.
 */
package app.zallerio.picker

import app.dispatch.ColoredPathItemBinding
import androidx.recyclerview.widget.RecyclerView

class ZalleRioViewHolder(val binding: ColoredPathItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType: Int = 0
    }
}
