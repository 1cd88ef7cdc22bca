package app.action

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.D1_2

/**
 * binding.e must be a CardView; any other root throws ClassCastException on construction.
 */
class WallpaperViewHolder(
    val binding: D1_2,
) : RecyclerView.ViewHolder(
    binding.e as CardView,
) {
    companion object{
        const val VIEW_TYPE_ITEM = 0
    }

}
