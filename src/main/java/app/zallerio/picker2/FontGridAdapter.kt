/*
 * Shows the styled labels as a grid of text cells. The first ten cells use a shorter height than
 * the rest, and cells from position 36 onward take the accent colour. Both heights are computed
 * once from the screen width when the adapter is created.
 */
package app.zallerio.picker2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import com.syrovio.zallerio.R
import databinding.ItemFontBinding

class FontGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<String>()
    /**
     * With a screen width of 1080, dp(40)=120 and dp(10)=30: small (1080-120-330)/10 = 63, large
     * (1080-120-240)/7 = 102.
     */
    val smallItemHeight = ((DensityUtils.screenWidth - DensityUtils.dp(40) - DensityUtils.dp(10) * 11) / 10).toInt()
    val largeItemHeight = ((DensityUtils.screenWidth - DensityUtils.dp(40) - DensityUtils.dp(10) * 8) / 7).toInt()

    /**
     * Must be assigned before it is read, because reading it while unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: (Int, String?) -> Unit

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FontItemViewHolder
        // An out-of-range position leaves the holder showing whatever it was last bound to.
        val item = items.getOrNull(position) ?: return
        val itemHeight = if (position in 0 until 10) smallItemHeight else largeItemHeight
        // Entries after the 36 key labels use the accent colour
        val textColor = if (position < 36) {
            Color.DKGRAY
        } else {
            ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary)
        }
        holder.binding.root.text = item
        // Height, text and colour are set on every bind because a recycled holder keeps the values
        // of the position it showed before.
        holder.binding.root.updateLayoutParams {
            height = itemHeight
        }
        holder.binding.root.setTextColor(textColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemFontBinding.inflate(inflater, parent, false)
            .let { FontItemViewHolder(this, it) }
    }
}
