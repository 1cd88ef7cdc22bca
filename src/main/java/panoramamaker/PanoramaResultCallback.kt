package panoramamaker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.result.ActivityResultUtils
import app.ui.binding.PanoramaBinding
import com.syrovio.wallpaper.panorama.PanoramaWallpaperSetting
import com.syrovio.wallpaper.ui.maker.panorama.PanoramaWallpaperMakerActivity
import cropx.ui.CropXControlActivity
import java.io.File

/**
 * The panorama maker's launcher results: kind 0 receives the gallery pick (a Uri, or null when
 * nothing was picked) and hands it to the crop screen; any other kind receives the crop result and
 * shows the cropped photo.
 */
class PanoramaResultCallback<T>(
    private val activity: PanoramaWallpaperMakerActivity,
    private val kind: Int,
) : ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        when (kind) {
            0 -> {
                val uri = result as Uri? ?: return
                // The millisecond suffix gives each crop its own file in filesDir.
                val outputUri = Uri.fromFile(
                    File(activity.applicationContext.filesDir, "cropped_${System.currentTimeMillis()}")
                )
                val bundle = Bundle().apply {
                    putParcelable("InputUri", uri)
                    putParcelable("OutputUri", outputUri)
                }
                val intent = Intent().apply {
                    setClass(activity.applicationContext, CropXControlActivity::class.java)
                    putExtras(bundle)
                }
                activity.secondResultLauncher.launch(intent)
            }
            else -> {
                // A cancelled crop leaves the current photo.
                val uri = ActivityResultUtils.getUri(result as ActivityResult) ?: return
                activity.photoUri = uri
                val binding = activity.binding!! as PanoramaBinding
                binding.panoramaView.setPanoramaWallpaperSetting(PanoramaWallpaperSetting(uri.toString()))
                binding.doneIV.visibility = View.VISIBLE
            }
        }
    }
}
