/*
 * Receives results for the art wallpaper maker: picked images, cropped images and picked colors.
 * Type 0 takes a picked image Uri and launches the crop screen through activity.resultLauncher.
 * The other types take that launcher's ActivityResult and add the cropped image as a new layer.
 * onFragmentResult ignores type and appends a picked color to the activity's gradient colors.
 */
package app.error

import android.graphics.Color
import android.net.Uri
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.syrovio.maker.config.ImageArt
import com.syrovio.wallpaper.ui.maker.art.ArtWallpaperMakerActivity
import app.art.parcel.ArtLayerLoader
import cropx.ui.CropXControlActivity
import app.result.ActivityResultUtils
import app.util.BundleUtils
import app.icons.Icons
import java.io.File
import java.util.ArrayList

class MakerResultHandler(
    val activity: ArtWallpaperMakerActivity,
    val type: Int
) : ActivityResultCallback<Any?>, FragmentResultListener {

    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                // A null Uri skips cropping entirely.
                val uri = result as Uri?
                if (uri != null) {
                    // The crop output goes to a file in the app's files directory, named with the
                    // current time so each crop gets its own file.
                    val outputUri = Uri.fromFile(
                        File(
                            activity.applicationContext.filesDir,
                            "cropped_${System.currentTimeMillis()}"
                        )
                    )
                    val context = activity.applicationContext
                    // The crop result is capped at the maker view's current width and height.
                    val width = activity.binding!!.artMakerView.width
                    val height = activity.binding!!.artMakerView.height

                    val bundle = Bundle().apply {
                        putParcelable("InputUri", uri)
                        putParcelable("OutputUri", outputUri)
                        putStringArrayList("Paths", ArrayList(Icons.paths))
                        putInt("PathSelectedByDefault", 4)
                        putParcelableArrayList(
                            "AspectRatioOptions",
                            ArrayList(BundleUtils.aspectRatioOptions(context))
                        )
                        putInt("AspectRatioSelectedByDefault", 2)
                        putInt("MaxResultWidth", width)
                        putInt("MaxResultHeight", height)
                    }

                    val intent = Intent().apply {
                        setClass(context, CropXControlActivity::class.java)
                        putExtras(bundle)
                    }

                    activity.resultLauncher.launch(intent)
                }
            }

            else -> {
                // The image is added only when a Uri can be read from the result. Otherwise
                // nothing changes and the art is not marked edited.
                ActivityResultUtils.getUri(result as ActivityResult)?.let { uri ->
                    ArtLayerLoader.addImageToView(
                        activity.binding!!.artMakerView,
                        ImageArt(uri.toString()))
                    activity.markEdited()
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A bundle without "color" falls back to white.
        val color = result.getInt("color", Color.WHITE)
        activity.colorList.add(color)
        val colors = activity.colorList
        // The adapter and the art view both get the whole list after each append.
        activity.adapter.setItems(colors)
        activity.binding!!.artMakerView.applyColors(
            colors.toIntArray(), activity.orientation
        )
        // The orientation thumb stays disabled until at least two colors exist.
        activity.binding!!.thumbImage.isEnabled = colors.size > 1
        activity.markEdited()
    }
}
