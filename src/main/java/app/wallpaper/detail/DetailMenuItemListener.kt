/*
 * Handles the photo wallpaper popup. The lock screen and home screen items open WallpaperSetter
 * with true or false, finish the detail activity and report the click as handled. Any other item
 * returns false.
 */
package app.wallpaper.detail

import android.view.MenuItem
import android.widget.PopupMenu
import app.wallpaper.edit.WallpaperSetter
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity

class DetailMenuItemListener(private val activity: WallpaperDetailActivity) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_item_lock_screen -> WallpaperSetter.open(activity, activity.wallpaper, true)
            R.id.menu_item_home_screen -> WallpaperSetter.open(activity, activity.wallpaper, false)
            else -> return false
        }
        activity.finish()
        return true
    }
}
