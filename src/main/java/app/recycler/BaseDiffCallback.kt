package app.recycler

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback over the untyped items of a [BaseListAdapter].
 */
abstract class BaseDiffCallback : DiffUtil.ItemCallback<Any>()
