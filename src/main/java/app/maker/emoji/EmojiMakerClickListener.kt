/*
 * Handles clicks on the emoji wallpaper maker screen, choosing the behaviour by an action code
 * fixed at construction, so one listener class can serve several buttons. Codes 1 and 2 read the
 * art configuration through the activity's binding. That binding must be an ArtMakerBinding with a
 * non-null maker, or the cast and the !! throw.
 */
package app.maker.emoji

import android.content.Intent
import android.view.View

import pickers.ColorPickerDialogs
import app.ui.binding.ArtMakerBinding

import com.syrovio.maker.config.EmojiPatternArt
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.Lock
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity
import com.syrovio.wallpaper.ui.maker.emoji.EmojiWallpaperMakerActivity

import emojipicker.ui.EmojiPickerFragment

import pattern.PatternPickerDialog

import screen.ScreenMetrics

import app.util.BundleUtils

class EmojiMakerClickListener(private val activity: EmojiWallpaperMakerActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()

            1 -> run {
                val binding = activity.binding!!
                val artConfig = (binding as ArtMakerBinding).maker!!.artConfig
                // Saving builds a wallpaper from the current art configuration and opens its
                // detail screen. It then finishes the maker, so going back from the detail screen
                // does not return here.
                val wallpaper = ArtWallpaper(
                    artConfig = artConfig,
                    lock = Lock.VIDEO,
                    source = "diy"
                )
                activity.startActivity(Intent(activity, WallpaperDetailActivity::class.java).putExtra("wallpaper", wallpaper))
                ScreenMetrics.onLaunch(activity)
                activity.finish()
                com.bumptech.glide.c_2.logWallpaperCreated(wallpaper)
            }

            2 -> run {
                val binding = activity.binding!!
                // Only the first EmojiPatternArt's pattern is passed on. With no arts or no
                // pattern art, the dialog is shown with no arguments at all.
                val pattern = (binding as ArtMakerBinding).maker!!.artConfig.arts?.filterIsInstance<EmojiPatternArt>()?.firstOrNull()?.pattern
                PatternPickerDialog().apply {
                    if (pattern != null) {
                        arguments = BundleUtils.bundleOf("origin_pattern" to pattern)
                    }
                }.showSafely(activity.supportFragmentManager, "pattern_pick")
            }

            3 -> EmojiPickerFragment().showSafely(activity.supportFragmentManager, "emoji_pick")

            else -> ColorPickerDialogs.create(3).showSafely(activity.supportFragmentManager, "color_pick")
        }
    }
}
