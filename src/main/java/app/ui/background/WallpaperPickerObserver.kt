package app.ui.background

import android.net.Uri
import android.view.View
import app.util2.AppUtils
import pickers.ColorPickerDialogs
import com.syrovio.keyboard.data.model.Image

/**
 * Callbacks of [WallpaperPickerFragment], selected by [kind]:
 *
 *  * kind = 0: shows or hides the progress bar.
 *  * kind = 1: handles a click on a background; `Image.COLOR_BG` opens the color picker,
 *    `Image.GALLERY_BG` opens the gallery and any other image is cropped.
 *  * kind = 2: shows the loaded backgrounds in the list.
 *  * any other kind: forwards a picked path to the listener and dismisses the sheet.
 */
internal class WallpaperPickerObserver(private val owner: WallpaperPickerFragment, private val kind: Int) :
    (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?) {
        when (kind) {
            // `!!` throws on a null event; only true makes the progress bar visible.
            0 -> owner.binding!!.progress!!.visibility = if ((event!! as Boolean)) View.VISIBLE else View.GONE
            1 -> {
                val image = event as Image
                if (image == Image.COLOR_BG) {
                    ColorPickerDialogs.create(1).showSafely(owner.parentFragmentManager, "color_pick")
                } else if (image == Image.GALLERY_BG) {
                    AppUtils.launchQuietly(owner.galleryLauncher, "image/*")
                } else {
                    owner.startCrop(Uri.parse(image.url))
                }
            }
            // Every emitted list gets a fresh adapter, whose clicks come back to this class as
            // kind 1.
            2 -> owner.binding!!.list!!.adapter = BackgroundAdapter(
                0,
                event!! as List<Image>,
            ).apply { onColorSelected = WallpaperPickerObserver(owner, 1) }
            else -> {
                // The event is cast to String. The sheet closes only after the listener has been
                // given the value.
                owner.listener?.setBackground(event as String)
                owner.dismiss()
            }
        }
    }
}
