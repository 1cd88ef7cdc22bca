package app.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.wallpaper.R

/**
 * A feed row holding a native ad in its card.
 */
class FeedViewHolder(val adLayout: CardView) : RecyclerView.ViewHolder(adLayout) {

    companion object {
        /** Inflates the feed ad row without attaching it to [parent]. */
        @JvmStatic
        fun createViewHolder(parent: ViewGroup): FeedViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_native_ad, parent, false)
            return FeedViewHolder(view as CardView)
        }
    }
}
