/*
 * Tells DiffUtil that two ColoredPathData rows are the same item when their pathData strings
 * match, and unchanged only when every field is equal.
 */
package app.colorpicker3

import androidx.recyclerview.widget.DiffUtil

object ColorItemDiffCallback : DiffUtil.ItemCallback<ColoredPathData>() {
    override fun areItemsTheSame(oldItem: ColoredPathData, newItem: ColoredPathData): Boolean {
        return oldItem.pathData == newItem.pathData
    }

    override fun areContentsTheSame(oldItem: ColoredPathData, newItem: ColoredPathData): Boolean {
        return oldItem == newItem
    }
}
