/*
 * DiffUtil callback for Image lists: items match by equals, and contents match when their url
 * values are equal.
 */
package app.keyboard.diff

import app.recycler.BaseDiffCallback
import com.syrovio.keyboard.data.model.Image

object ImageDiffCallback : BaseDiffCallback() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as Image).equals(newItem as Image)
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as Image).url == (newItem as Image).url
}
