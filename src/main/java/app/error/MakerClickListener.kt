/*
 * Handles click actions in the art wallpaper maker screen, chosen by the integer type given at
 * construction. Most actions either reorder the layers of the activity's art maker view or open a
 * picker or dialog. Others change the gradient orientation, add a text layer, or hand the finished
 * art config to the detail screen. Picker results come back through MakerResultHandler, which adds
 * colors or images. Actions that change the art call activity.markEdited afterwards.
 */
package app.error

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.syrovio.maker.config.TalleTor
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.Lock
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity
import com.syrovio.wallpaper.ui.maker.art.ArtWallpaperMakerActivity
import com.bumptech.glide.c_2
import app.art.parcel.ArtLayerLoader
import app.navigation.NavigationManager
import pickers.ColorPickerDialogs
import app.icons.Icons
import app.ui.background.WallpaperPickerFragment
import emojipicker.ui.EmojiPickerFragment
import app.util.BundleUtils

class MakerClickListener(
    val activity: ArtWallpaperMakerActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Moves the active layer one place toward the start of the list. For example, index 2
            // swaps with index 1. Index 0 is already first and is left alone.
            0 -> {
                val view = activity.binding!!.artMakerView
                val index = view.activeLayerIndex
                if (index > 0 && index < view.layers.size) {
                    try {
                        java.util.Collections.swap(view.layers, index, index - 1)
                    } catch (_: Exception) {
                    }
                    view.invalidate()
                    // Listeners are told after the redraw is requested, so any status UI reads the
                    // new layer order.
                    view.statusChangedListener?.invoke()
                }
            }

            1 -> {
                val artConfig = activity.binding!!.artMakerView.artConfig
                // Wraps the current art config in a wallpaper marked with Lock.VIDEO and source
                // "diy".
                val wallpaper = ArtWallpaper(
                    lock = Lock.VIDEO,
                    artConfig = artConfig,
                    source = "diy"
                )
                // The detail screen starts first, then the navigation manager is told this screen
                // is leaving, then the maker finishes. The creation is logged last.
                activity.startActivity(Intent(activity, WallpaperDetailActivity::class.java).putExtra("wallpaper", wallpaper))
                NavigationManager.instance.onLeave(activity)
                activity.finish()
                c_2.logWallpaperCreated(wallpaper)
            }

            2 -> activity.performPrimaryAction()
            3 -> activity.performSecondaryAction()
            4 -> {
                // The listener is registered before the dialog is shown, so the "pick_color"
                // result reaches MakerResultHandler.onFragmentResult. That handler appends the
                // color.
                activity.supportFragmentManager.setFragmentResultListener(
                    "pick_color", activity,
                    MakerResultHandler(activity, 2)
                )
                ColorPickerDialogs.create(3).showSafely(activity.supportFragmentManager, "color_pick")
            }

            5 -> {
                // Orientation cycles through the GradientDrawable orientations plus two extra
                // slots. With 8 orientations that gives 10 states, so 9 wraps to 0. Icons.iconIds
                // needs an entry for every state.
                val orientationCount = GradientDrawable.Orientation.values().size + 2
                activity.orientation = (activity.orientation + 1) % orientationCount
                activity.binding!!.thumbImage.setImageResource(Icons.iconIds[activity.orientation])
                activity.binding!!.artMakerView.setOrientation(activity.orientation)
                activity.markEdited()
            }

            6 -> WallpaperPickerFragment().showSafely(activity.supportFragmentManager, "wallpaper_bg")
            7 -> activity.imagePickLauncher.launch("image/*")
            8 -> EmojiPickerFragment().showSafely(activity.supportFragmentManager, "emoji_pick")
            9 -> activity.onBackPressedDispatcher.onBackPressed()

            10 -> {
                val view = activity.binding!!.artMakerView
                // The 28 size is scaled by the system scaledDensity. With a scaledDensity of 2,
                // for example, the layer gets a text size of 56.
                val text = activity.getString(R.string.art_text_default)
                ArtLayerLoader.addTextToView(
                    view,
                    TalleTor(text, textSize = 28 * Resources.getSystem().displayMetrics.scaledDensity)
                )
                // 显示文本输入对话框
                val dialog = TextInputFragment()
                // The text dialog receives a null origin_text argument.
                dialog.arguments = BundleUtils.bundleOf("origin_text" to null)
                // The dialog is skipped when activity.supportFragmentManager.isStateSaved is true, and a failure to show it is
                // ignored. In both cases the new text layer stays and markEdited still runs.
                if (!activity.supportFragmentManager.isStateSaved) {
                    try {
                        dialog.show(activity.supportFragmentManager, "text_input")
                    } catch (_: Exception) {}
                }
                activity.markEdited()
            }

            else -> {
                // Moves the active layer one place toward the end of the list. With 3 layers,
                // index 1 swaps with index 2, while index 2 is already last and is left alone.
                val view = activity.binding!!.artMakerView
                val index = view.activeLayerIndex
                if (index >= 0 && index < view.layers.size - 1) {
                    try {
                        java.util.Collections.swap(view.layers, index, index + 1)
                    } catch (_: Exception) {
                    }
                    view.invalidate()
                    view.statusChangedListener?.invoke()
                }
            }
        }
    }
}
