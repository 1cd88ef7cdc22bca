package app.wallpaper.setup

import androidx.core.view.isVisible
import app.util.isIgnoringBatteryOptimizations2

/**
 * Shows the tip's button row only while the app is still under battery optimization; once the
 * user has exempted it, the row is hidden. Does nothing after the dialog's view is gone.
 */
class BatteryTipUpdate(private val dialog: LiveWallpaperTipDialog) : Runnable {
    override fun run() {
        val binding = dialog.binding ?: return
        val context = dialog.context ?: return
        binding.buttonRow.isVisible = !context.applicationContext.isIgnoringBatteryOptimizations2()
    }
}
