package app.action

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

/**
 * The ad placeholder row: an empty card until its ad loads.
 */
class WallpaperViewHolder(
    val card: CardView,
) : RecyclerView.ViewHolder(
    card,
) {
    companion object{
        const val VIEW_TYPE_ITEM = 0
    }

}
