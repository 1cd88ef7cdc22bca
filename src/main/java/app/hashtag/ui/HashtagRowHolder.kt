/*
 * Row holder whose item view is the binding's first view; it keeps the owning adapter.
 */
package app.hashtag.ui

import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import app.ui.binding.TextPairBinding

class HashtagRowHolder(
    val tagAdapter: MultiTypeAdapter,
    val binding: TextPairBinding
) : RecyclerView.ViewHolder(binding.first)
