package panoramamaker

import android.view.View
import com.syrovio.wallpaper.ui.maker.panorama.PanoramaWallpaperMakerActivity

/**
 * The panorama maker's buttons: kind 0 goes back, 1 picks a new photo from the gallery, any other
 * value (done) copies the photo into app storage; the copied file's URI then arrives through the
 * view model's event (see [PanoramaObserver]).
 */
class PanoramaClickListener(
    private val activity: PanoramaWallpaperMakerActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> activity.resultLauncher.launch("image/*")
            else -> {
                // Nothing happens until a photo is set.
                val uri = activity.photoUri ?: return
                activity.viewModel.loadVideo(uri, "panorama_wallpaper")
            }
        }
    }
}
