package app.ui.background

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import app.result.ActivityResultUtils

/**
 * Result callbacks of [WallpaperPickerFragment], selected by [kind]:
 *
 *  * kind = 1: the gallery pick result, a [Uri] that is handed on to the crop step.
 *  * any other kind: the crop result, whose image is passed to the view model.
 *
 * As a fragment result listener it forwards the picked `color` and dismisses the sheet.
 */
internal class ActivityResultHandler(private val owner: WallpaperPickerFragment, private val kind: Int) :
    FragmentResultListener,
    ActivityResultCallback<Any?> {

    /**
     * kind selects the branch; the callback type is Any? because the two launchers deliver
     * different result types.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            1 -> {
                // A null result means nothing was picked, so the crop step is skipped.
                val uri = result as Uri?
                if (uri != null) {
                    owner.startCrop(uri)
                }
            }
            else -> {
                // This cast holds only for a launcher that delivers an ActivityResult, as
                // cropLauncher does.
                val uri = ActivityResultUtils.getUri(result as ActivityResult)
                if (uri != null) {
                    owner.viewModel.loadVideo(uri, System.currentTimeMillis().toString())
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing "color" entry falls back to 0.
        owner.listener?.addColor(result.getInt("color", 0))
        owner.dismiss()
    }
}
