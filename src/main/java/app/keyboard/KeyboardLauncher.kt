package app.keyboard

import android.app.Activity
import android.content.Intent
import app.font.Alphabet
import app.keyboard.util.KeyboardThemeHelper
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.ui.detail.KeyboardDetailActivity
import com.syrovio.keyboard.ui.pack.KeyboardDetailPackActivity

/**
 * Opens a keyboard theme's detail screen from a list.
 */
object KeyboardLauncher {

    fun openDetail(activity: Activity, theme: KeyboardTheme) {
        val font = KeyboardThemeHelper.getZalleRio(theme)
        val hasCustomFont = font != null && font != Alphabet.DEFAULT
        // A theme that brings a wallpaper or a non-default font opens in the pack screen.
        val target = if (KeyboardThemeHelper.getWallpaper(theme) != null || hasCustomFont)
            KeyboardDetailPackActivity::class.java
        else
            KeyboardDetailActivity::class.java
        activity.startActivity(Intent(activity, target).putExtra("keyboard", theme))
    }
}
