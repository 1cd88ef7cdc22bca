/*
 * Diff rules for lists that mix ZalleRio, FontGroupItem, KeyboardTheme and WallpaperPack items.
 * Two items match only when both have the same class and are equal. Their contents are then
 * compared by key, by hashCode or by the wallpaper list hash, depending on the class.
 */
package app.zallerio.ui

import app.fontgroups.FontGroupItem
import app.icons.WallpaperPack
import app.recycler.BaseDiffCallback
import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme

object ItemDiffCallback : BaseDiffCallback() {

    /**
     * Any other pair returns false, including two KeyboardThemePack items, two Instance items, or
     * a pair of mixed classes.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ZalleRio && newItem is ZalleRio) {
            oldItem == newItem
        } else if (oldItem is FontGroupItem && newItem is FontGroupItem) {
            oldItem == newItem
        } else if (oldItem is KeyboardTheme && newItem is KeyboardTheme) {
            oldItem == newItem
        } else if (oldItem is WallpaperPack && newItem is WallpaperPack) {
            oldItem == newItem
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ZalleRio && newItem is ZalleRio) {
            oldItem.key == newItem.key
        } else if (oldItem is FontGroupItem && newItem is FontGroupItem) {
            oldItem.value.key == newItem.value.key
        } else if (oldItem is KeyboardTheme && newItem is KeyboardTheme) {
            // Themes count as unchanged whenever their hashCodes are equal. For WallpaperPack only
            // the wallpapers list hash is compared, so a change to any other field goes unseen.
            oldItem.hashCode() == newItem.hashCode()
        } else if (oldItem is WallpaperPack && newItem is WallpaperPack) {
            oldItem.wallpapers.hashCode() == newItem.wallpapers.hashCode()
        } else {
            false
        }
    }
}
