package app.action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.wallpaper.R

/**
 * A keyboard instance row of the wallpaper list.
 */
class ZalleRioPreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /** Inflates the instance row without attaching it to [parent]. */
        @JvmStatic
        fun createViewHolder(parent: ViewGroup): ZalleRioPreviewViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_keyboard_instance, parent, false)
            return ZalleRioPreviewViewHolder(view)
        }
    }
}
