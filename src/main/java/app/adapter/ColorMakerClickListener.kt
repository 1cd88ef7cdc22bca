/*
 * Handles clicks in the color wallpaper maker according to actionType. 0 goes back and 2 opens the
 * color picker. 1 turns the maker view's current art config into an ArtWallpaper, opens the detail
 * screen and finishes the maker. Any other value steps the gradient orientation.
 */
package app.adapter

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.icons.Icons
import pickers.ColorPickerDialogs
import app.util.ActionUtil
import app.ui.binding.ArtMakerItemBinding
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.Lock
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity
import com.syrovio.wallpaper.ui.maker.color.ColorWallpaperMakerActivity
import com.bumptech.glide.c_2

class ColorMakerClickListener(val activity: ColorWallpaperMakerActivity, val actionType: Int) :
    View.OnClickListener{
    override fun onClick(v: View) {
        when (actionType) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            2 -> {
                val fragment = ColorPickerDialogs.create(3)
                fragment.showSafely(activity.supportFragmentManager, "color_pick")
            }
            1 -> {
                // The art config is read at click time; the binding must be an
                // ArtMakerItemBinding, otherwise the cast throws.
                val config = ArtWallpaper(
                    artConfig = (activity.binding!! as ArtMakerItemBinding).artMakerView.artConfig,
                    lock = Lock.VIDEO,
                    source = "diy"
                )
                activity.startActivity(
                    Intent(activity, WallpaperDetailActivity::class.java)
                        .putExtra("wallpaper", config)
                )
                ActionUtil.flash(activity)
                activity.finish()

                c_2.logWallpaperCreated(config)
            }
            else -> {
                // GradientDrawable.Orientation has 8 values, which gives 10 states, so orientation
                // 9 wraps back to 0; Icons.iconIds needs an entry for every state.
                val orientationCount = GradientDrawable.Orientation.values().size + 2
                activity.orientation = (activity.orientation + 1) % orientationCount
                (activity.binding!! as ArtMakerItemBinding).rightImage.setImageResource(Icons.iconIds.get(activity.orientation))
                (activity.binding!! as ArtMakerItemBinding).artMakerView.orientation = activity.orientation
                activity.markEdited()
            }
        }
    }
}
