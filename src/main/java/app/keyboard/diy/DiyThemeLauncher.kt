/*
 * Maps a keyboard theme's runtime class to the maker activity that edits it, then starts that
 * activity from the given one with the theme attached.
 */
package app.keyboard.diy

import android.app.Activity
import android.content.Intent
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.dynamic.DynamicTheme
import com.syrovio.keyboard.theme.led.LedTheme
import com.syrovio.keyboard.theme.spatial.SpatialTheme
import com.syrovio.keyboard.ui.maker.dynamic.DynamicKeyboardMakerActivity
import com.syrovio.keyboard.ui.maker.led.LedKeyboardMakerActivity
import com.syrovio.keyboard.ui.maker.solid.SolidKeyboardMakerActivity
import com.syrovio.keyboard.ui.maker.spatial.SpatialKeyboardMakerActivity

/**
 * Opens a DIY theme in the maker of its kind, which reads it back from the "keyboard" extra.
 */
object DiyThemeLauncher {

    fun open(activity: Activity, theme: KeyboardTheme) {
        // The checks run in order, and any theme that is none of LedTheme, DynamicTheme or
        // SpatialTheme opens the solid maker.
        val maker = when (theme) {
            is LedTheme -> LedKeyboardMakerActivity::class.java
            is DynamicTheme -> DynamicKeyboardMakerActivity::class.java
            is SpatialTheme -> SpatialKeyboardMakerActivity::class.java
            else -> SolidKeyboardMakerActivity::class.java
        }
        activity.startActivity(Intent(activity, maker).putExtra("keyboard", theme))
    }
}
