/*
 * Handles the maker screen's buttons by the action code fixed at construction. Code 0 goes back,
 * codes 1 and 2 open the image picker, and any other code builds the wallpaper from the adapter's
 * layers.
 */
package app.parallax.maker

import android.view.View
import app.util.showToast
import app.util2.AppUtils
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.ui.maker.parallax.ParallaxWallpaperMakerActivity

class MakerClickListener(
    private val activity: ParallaxWallpaperMakerActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> AppUtils.launchQuietly(activity.resultLauncher, "image/*")
            2 -> AppUtils.launchQuietly(activity.resultLauncher, "image/*")
            else -> {
                val layers = activity.layerAdapter.currentList
                // With no layers nothing is created and a toast tells the user. Preview layers
                // come from the current wallpaper and may be null, and the background falls back
                // to "#000" when there is no current wallpaper.
                if (layers.isEmpty()) {
                    activity.showToast(R.string.layers_empty_error_msg)
                } else {
                    val viewModel = activity.viewModel
                    val flowParallaxImage = activity.currentWallpaper
                    val layersLite = flowParallaxImage?.preview?.layers
                    val bgColor = activity.currentWallpaper?.full?.bgColor ?: "#000"
                    viewModel.createWallpaper(layers, layersLite, bgColor)
                }
            }
        }
    }
}
