/*
 * Diff rules for ThemeAdapter: keyboard themes and wallpaper packs are matched by equality, and
 * every other item is left to FeedDiffCallback.
 */
package app.keyboard.themelist

import app.icons.WallpaperPack
import com.syrovio.keyboard.theme.KeyboardTheme
import feed.diff.FeedDiffCallback

object ThemeItemDiffCallback : FeedDiffCallback() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is KeyboardTheme && newItem is KeyboardTheme) {
            return oldItem == newItem
        } else if (oldItem is WallpaperPack && newItem is WallpaperPack) {
            return oldItem == newItem
        }
        return super.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is KeyboardTheme && newItem is KeyboardTheme) {
            return oldItem.hashCode() == newItem.hashCode()
        } else if (oldItem is WallpaperPack && newItem is WallpaperPack) {
            // A pack counts as changed when the hash of its wallpapers differs, even if the packs
            // themselves compare equal.
            return oldItem.wallpapers.hashCode() == newItem.wallpapers.hashCode()
        }
        return super.areContentsTheSame(oldItem, newItem)
    }
}
