package app.keyboard.click

import android.content.Intent
import android.view.View
import app.keyboard.util.KeyboardThemeHelper
import app.util2.AppUtils
import com.syrovio.keyboard.theme.Lock
import com.syrovio.keyboard.ui.detail.KeyboardDetailActivity
import com.syrovio.keyboard.ui.maker.led.LedKeyboardMakerActivity
import com.syrovio.keyboard.ui.pack.KeyboardDetailPackActivity
import app.font.Alphabet

/**
 * Mode 0 goes back; any other mode opens the detail screen for a copy of the maker's theme.
 */
class LedMakerClickListener(
    val activity: LedKeyboardMakerActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                // The copy is what gets sent, so the activity's own theme keeps its lock and
                // source.
                val diyTheme = activity.keyboardTheme.copy(lock = Lock.VIDEO, source = "diy")
                val font = KeyboardThemeHelper.getZalleRio(diyTheme)
                // A null font and Alphabet.DEFAULT both count as having no custom font.
                val hasCustomFont = font != null && font != Alphabet.DEFAULT
                // Themes with a wallpaper or a non-default font open in the pack detail screen
                val target = if (KeyboardThemeHelper.getWallpaper(diyTheme) != null || hasCustomFont)
                    KeyboardDetailPackActivity::class.java
                else
                    KeyboardDetailActivity::class.java
                val intent = Intent(activity, target).putExtra("keyboard", diyTheme)
                AppUtils.launch(activity.pickerLauncher, intent)
            }
        }
    }
}
