/*
 * Holds a text item binding and an optional adapter for one list row.
 */
package app.hashtag

import app.colorpicker2.MultiItemAdapter
import app.recycler.ViewHolderBase
import app.ui.binding.TextItemBinding

internal class TagViewHolder(val adapter: MultiItemAdapter?, val binding: TextItemBinding) : ViewHolderBase(binding.rootLayout)
