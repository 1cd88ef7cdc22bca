/*
 * Shows each layer as a row with a circular Glide thumbnail and its X/Y power as percentages, and
 * keeps one row highlighted. setSelectedPosition moves the highlight and then reports the new
 * index through onItemSelected.
 */
package app.parallax.maker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.ModeIconBinding
import com.syrovio.parallax.image.model.Layer
import com.syrovio.wallpaper.R
import com.bumptech.glide.Glide

class LayerAdapter(diffCallback: DiffUtil.ItemCallback<Layer>) : ListAdapter<Layer, LayerViewHolder>(diffCallback) {

    /**
     * Index of the highlighted row. It starts at 0 and only changes through setSelectedPosition.
     */
    var selectedPosition = 0
        private set
    var onItemSelected: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LayerViewHolder(this, ModeIconBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: LayerViewHolder, position: Int) {
        val layer = getItem(position)!!
        val isSelected = position == selectedPosition
        holder.itemView.isSelected = isSelected
        with(holder.binding) {
            Glide.with(view.context)
                .load(layer.url)
                .placeholder(R.drawable.glide_placeholder)
                .circleCrop()
                .into(icon)
            // Powers are scaled by 100 and truncated toward zero, so x = 0.5 and y = -0.205 show
            // as X: 50 and Y: -20.
            val powerStr = "X: ${(layer.power.x * 100).toInt()}\nY: ${(layer.power.y * 100).toInt()}"
            labelText.text = powerStr
        }
    }

    fun setSelectedPosition(position: Int) {
        // Passing the current index does nothing and fires no callback. Otherwise both the old and
        // new rows rebind, so only the new one shows isSelected.
        if (selectedPosition != position) {
            val oldPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)

            onItemSelected?.invoke(position)
        }
    }
}
