/*
 * Tells a list diff whether two feed entries are the same item and whether their contents match,
 * for Wallpaper, Divider and Label pairs; any other pair goes to FeedDiffCallback.
 */
package app.action

import app.icons.Divider
import app.icons.Label
import com.syrovio.wallpaper.data.model.Wallpaper
import feed.diff.FeedDiffCallback

object WallpaperDiffCallback : FeedDiffCallback() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Wallpaper && newItem is Wallpaper -> {
                oldItem == newItem
            }
            // Any two dividers count as the same, unchanged item.
            oldItem is Divider && newItem is Divider -> {
                true
            }
            oldItem is Label && newItem is Label -> {
                oldItem.text == newItem.text
            }
            else -> {
                super.areItemsTheSame(oldItem, newItem)
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Wallpaper && newItem is Wallpaper -> {
                // Two wallpapers with the same type and equal hash codes count as unchanged.
                oldItem.type == newItem.type && oldItem.hashCode() == newItem.hashCode()
            }
            oldItem is Divider && newItem is Divider -> {
                true
            }
            oldItem is Label && newItem is Label -> {
                oldItem.text == newItem.text
            }
            else -> {
                super.areContentsTheSame(oldItem, newItem)
            }
        }
    }
}
