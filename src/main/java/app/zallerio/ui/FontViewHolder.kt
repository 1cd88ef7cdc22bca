/*
 * Pairs a ColoredPathItemBinding with its ContentAdapter, so clicks can reach fontClickListener.
 */
package app.zallerio.ui

import android.widget.LinearLayout
import app.dispatch.ColoredPathItemBinding
import app.recycler.ViewHolderBase

class FontViewHolder(
        val adapter: ContentAdapter,
        val binding: ColoredPathItemBinding) : ViewHolderBase(binding.root as LinearLayout)
