package dynamic.wallpaper.maker

import app.wallpaper.WallpaperLauncher
import android.view.View
import app.ui.background.WallpaperPickerFragment
import app.util.formatHexColor
import com.bumptech.glide.c_2
import com.syrovio.wallpaper.data.model.Lock
import com.syrovio.wallpaper.dynamic.element.ImageElement
import com.syrovio.wallpaper.ui.maker.dynamic.DynamicWallpaperMakerActivity
import pickers.ColorPickerDialogs
import wallpaper.element.ElementPickerFragment

/**
 * The dynamic wallpaper maker's buttons, as the other makers' click listeners do theirs: 0 goes back, 1 opens
 * the edited wallpaper in the detail screen, 2 picks the elements, 3 picks a colour, 4 opens the background sheet.
 */
class MakerClickHandler(val activity: DynamicWallpaperMakerActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                // The picked background, elements, mode and factors replace the loaded wallpaper's own.
                val setting = activity.wallpaper.dynamicWallpaperSetting
                val picked = activity.bgColor
                @Suppress("UNCHECKED_CAST")
                val wallpaper = activity.wallpaper.copy(
                    dynamicWallpaperSetting = setting.copy(
                        bgColor = picked?.let { formatHexColor(it) } ?: setting.bgColor,
                        bgUrl = if (picked != null) null else activity.bgUrl ?: setting.bgUrl,
                        imageElements = activity.elements as List<ImageElement>? ?: setting.imageElements,
                        mode = activity.colorValue ?: setting.mode,
                        kx = activity.rotation ?: setting.kx,
                        ky = activity.scale ?: setting.ky
                    ),
                    lock = Lock.VIDEO,
                    source = "diy"
                )
                WallpaperLauncher.openDetail(activity, wallpaper)
                activity.finish()
                c_2.logWallpaperCreated(wallpaper)
            }
            2 -> ElementPickerFragment().showSafely(activity.supportFragmentManager, "element_pick")
            3 -> ColorPickerDialogs.create(3).showSafely(activity.supportFragmentManager, "color_pick")
            else -> WallpaperPickerFragment().showSafely(activity.supportFragmentManager, "wallpaper_bg")
        }
    }
}
