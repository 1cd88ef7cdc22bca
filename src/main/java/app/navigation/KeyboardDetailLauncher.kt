package app.navigation

import android.app.Activity
import android.content.Intent
import app.font.Alphabet
import app.keyboard.util.KeyboardThemeHelper
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.ui.detail.KeyboardDetailActivity
import com.syrovio.keyboard.ui.pack.KeyboardDetailPackActivity

/**
 * Opens the detail screen of a keyboard theme: the pack screen when the theme brings a wallpaper
 * or a font other than the default, the plain detail screen otherwise.
 */
object KeyboardDetailLauncher {

    fun open(activity: Activity, theme: KeyboardTheme) {
        val font = KeyboardThemeHelper.getZalleRio(theme)
        val hasCustomFont = font != null && font != Alphabet.DEFAULT
        val target = if (KeyboardThemeHelper.getWallpaper(theme) != null || hasCustomFont)
            KeyboardDetailPackActivity::class.java
        else
            KeyboardDetailActivity::class.java
        activity.startActivity(Intent(activity, target).putExtra("keyboard", theme))
    }
}
