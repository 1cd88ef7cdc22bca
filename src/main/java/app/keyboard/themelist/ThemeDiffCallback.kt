/*
 * Tells a list differ which old and new items are the same entry and whether the shown content
 * changed, for instances, labels, keyboard themes and wallpapers.
 */
package app.keyboard.themelist

import app.icons.Instance
import app.icons.Label
import app.recycler.BaseDiffCallback
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.wallpaper.data.model.Wallpaper

object ThemeDiffCallback : BaseDiffCallback() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Any two Instance items count as the same entry, and their contents never count as
        // changed.
        if (oldItem is Instance && newItem is Instance) {
            return true
        }
        if (oldItem is Label && newItem is Label) {
            return oldItem.text == newItem.text
        }
        if (oldItem is KeyboardTheme && newItem is KeyboardTheme) {
            return oldItem == newItem
        }
        if (oldItem is Wallpaper && newItem is Wallpaper) {
            return oldItem == newItem
        }
        // Pairs of mixed or other classes always count as different items, so the differ treats
        // them as a removal plus an insertion.
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Instance && newItem is Instance) {
            return true
        }
        if (oldItem is Label && newItem is Label) {
            return oldItem.text == newItem.text
        }
        if (oldItem is KeyboardTheme && newItem is KeyboardTheme) {
            // Equal themes are rebound only when their type or hashCode differs.
            return oldItem.type == newItem.type && oldItem.hashCode() == newItem.hashCode()
        }
        if (oldItem is Wallpaper && newItem is Wallpaper) {
            return oldItem.type == newItem.type && oldItem.hashCode() == newItem.hashCode()
        }
        return false
    }
}
