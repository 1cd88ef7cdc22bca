/*
 * View holder over a ColorItemBinding's root, holding a reference to the owning adapter.
 */
package app.hashtag.ui

import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import itembinding.ColorItemBinding

class HashtagTextHolder(
    val tagAdapter: MultiTypeAdapter,
    val binding: ColorItemBinding
) : RecyclerView.ViewHolder(binding.root)
