package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ratio.AspectRatio
import com.syrovio.wallpaper.ui.MainActivity

/**
 * Argument bundles and activity launches shared by screens, dialogs and the keyboard.
 */
object BundleUtils {

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    /**
     * Starts [intent]; outside an activity (the keyboard, the application) it starts a new task.
     */
    @JvmStatic
    fun launch(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Opens the main screen on the tab [target] ("font", "keyboard", "wallpaper", "diy"), with the
     * page inside that tab passed as the "page" extra.
     */
    @JvmStatic
    fun launch(context: Context, target: String, page: String?) {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("target", target)
            .putExtra("page", page)
        launch(context, intent)
    }

    /**
     * Crop ratios offered by the image crop screen: free, square, the screen's own shape, then
     * common photo shapes. A -1 side marks the free entry.
     */
    @JvmStatic
    fun aspectRatioOptions(context: Context): List<AspectRatio> {
        val metrics = context.resources.displayMetrics
        return listOf(
            AspectRatio(null, -1f, -1f),
            AspectRatio("1:1", 1f, 1f),
            AspectRatio(null, metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat()),
            AspectRatio("3:4", 3f, 4f),
            AspectRatio("4:3", 4f, 3f),
            AspectRatio("9:16", 9f, 16f),
            AspectRatio("16:9", 16f, 9f),
        )
    }
}
