/*
 * Lets ListAdapter diff layer lists. Rows match by URL, so two layers with one URL count as one
 * item, and a row rebinds when equals differs.
 */
package app.parallax.maker

import androidx.recyclerview.widget.DiffUtil
import com.syrovio.parallax.image.model.Layer

class LayerDiffCallback : DiffUtil.ItemCallback<Layer>() {

    override fun areItemsTheSame(oldItem: Layer, newItem: Layer): Boolean {
        return oldItem.url == newItem.url
    }

    override fun areContentsTheSame(oldItem: Layer, newItem: Layer): Boolean {
        return oldItem.equals(newItem)
    }
}
