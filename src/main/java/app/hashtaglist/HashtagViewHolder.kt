package app.hashtaglist

import androidx.recyclerview.widget.RecyclerView
import app.colorpicker2.MultiItemAdapter
import app.dispatch.ColoredPathItemBinding

/** A hashtag group's row in MultiItemAdapter (type 2): the group's card, with its tags in their own adapter. */
class HashtagViewHolder(val outerAdapter: MultiItemAdapter, val binding: ColoredPathItemBinding) :
    RecyclerView.ViewHolder(binding.e) {

    /** The group's tags, as MultiItemAdapter's tag rows. */
    val adapter = MultiItemAdapter(3)
}
