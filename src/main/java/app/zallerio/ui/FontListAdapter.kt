/*
 * Inflates font rows, shows each font's preview text and cycles six row backgrounds; clicks go to
 * a callback that is fixed for each holder when the holder is created.
 */
package app.zallerio.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.util.KeyboardThemeHelper
import com.syrovio.zallerio.ZalleRio
import com.google.android.gms.internal.ads.wj

class FontListAdapter : RecyclerView.Adapter<FontViewHolder2>() {
    val items = ArrayList<ZalleRio>()
    /**
     * This is read only when holders are created, so holders made earlier keep the old callback.
     */
    var onItemClick : ((Any?, Any?) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder2 {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_font, parent, false)
        // A missing child view fails here with a NullPointerException naming the resource, not
        // later during binding.
        val previewText = KeyboardThemeHelper.findChildViewById(v, 2131428321) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(2131428321)
            )
        return FontViewHolder2(wj(v as FrameLayout, 6, previewText), onItemClick)
    }

    override fun onBindViewHolder(holder: FontViewHolder2, position: Int) {
        val font = items[position]
        (holder.binding.i as AppCompatTextView).text = font.preview
        // The listener is set again on each bind so a recycled row reports its current font.
        holder.itemView.setOnClickListener {
            holder.onClick?.invoke(font, holder.bindingAdapterPosition)
        }
        // Backgrounds repeat every six rows; for example, position 7 uses 7 % 6 = 1, the second
        // drawable.
        holder.itemView.setBackgroundResource(
            backgroundIds[position % backgroundIds.size]
        )
    }

    companion object {
        val backgroundIds = listOf(
            R.drawable.bg_ef7d87,
            R.drawable.bg_f1a072,
            R.drawable.bg_85c797,
            R.drawable.bg_9dbeec,
            R.drawable.bg_b9bb78,
            R.drawable.bg_b298a6
        )
    }
}
