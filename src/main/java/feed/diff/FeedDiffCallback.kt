/*
 * Decides item identity and content equality for feed diffing. FeedItems are compared by id, and
 * any AdPlaceholder counts as equal to any other AdPlaceholder, so ad slots are treated as
 * interchangeable. A FeedItem paired with another type, or an AdPlaceholder paired with anything
 * else, never matches.
 */
package feed.diff

import com.syrovio.adhub.feed.model.AdPlaceholder
import app.feed.FeedItem
import app.recycler.BaseDiffCallback

abstract class FeedDiffCallback : BaseDiffCallback() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is FeedItem && newItem is FeedItem -> oldItem.id == newItem.id
            oldItem is AdPlaceholder -> newItem is AdPlaceholder
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is FeedItem && newItem is FeedItem -> oldItem.id === newItem.id
            oldItem is AdPlaceholder -> newItem is AdPlaceholder
            else -> false
        }
    }
}
