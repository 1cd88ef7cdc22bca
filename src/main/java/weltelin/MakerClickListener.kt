package weltelin

import app.font.Alphabet

import android.content.Intent
import android.view.View

import app.keyboard.util.KeyboardThemeHelper
import app.util2.AppUtils

import com.syrovio.keyboard.theme.Lock
import com.syrovio.keyboard.ui.detail.KeyboardDetailActivity
import com.syrovio.keyboard.ui.maker.spatial.SpatialKeyboardMakerActivity
import com.syrovio.keyboard.ui.pack.KeyboardDetailPackActivity

class MakerClickListener(private val activity: SpatialKeyboardMakerActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // kind 0 goes back; every other value opens a detail screen.
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                // copy leaves the activity's own theme untouched; only the launched theme is
                // VIDEO-locked and has source "diy".
                val theme = activity.keyboardTheme.copy(lock = Lock.VIDEO, source = "diy")
                val font = KeyboardThemeHelper.getZalleRio(theme)
                val hasCustomFont = font != null && font != Alphabet.DEFAULT
                // A wallpaper or any non-default font picks the pack screen.
                val clazz = if (KeyboardThemeHelper.getWallpaper(theme) != null || hasCustomFont) KeyboardDetailPackActivity::class.java else KeyboardDetailActivity::class.java
                // Results come back through the activity's resultLauncher.
                AppUtils.launchQuietly(activity.resultLauncher, Intent(activity, clazz).putExtra("keyboard", theme))
            }
        }
    }
}
