/*
 * Builds the detail pager's fragments by page index: page 0 shows the theme, the page at
 * wallpaperPosition previews a wallpaper, and every other index previews a font. Each fragment
 * receives its object as a Bundle argument.
 */
package app.keyboard.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.wallpaper.data.model.Wallpaper
import com.bumptech.glide.c_2
import app.font.Alphabet
import k5.ThemeDetailFragment
import app.tryout.ZalleRioPreviewFragment
import app.util.randomColor
import wallpaper.preview.WallpaperPreviewFragment

class DetailPageFactory(
    private val theme: KeyboardTheme,
    private val wallpaperPosition: Int,
    private val wallpaper: Wallpaper?,
    private val zalleRio: ZalleRio?
) : (Int) -> Fragment {
    /**
     * Branches are tried in order, so if wallpaperPosition is 0, the theme page wins and no
     * wallpaper page is built.
     */
    override fun invoke(index: Int): Fragment {
        return when (index) {
            0 -> {
                // Inside apply, a bare theme would be the new fragment's own (still null) theme.
                ThemeDetailFragment().apply { arguments = bundleOf("keyboard" to this@DetailPageFactory.theme) }
            }
            wallpaperPosition -> {
                // A null wallpaper is replaced via c_2.colorWallpaper with randomColor(), so repeated calls can
                // preview different colors.
                val wallpaperToPreview = wallpaper ?: c_2.colorWallpaper(randomColor())
                WallpaperPreviewFragment().apply {
                    arguments = Bundle().apply { putParcelable("wallpaper", wallpaperToPreview) }
                }
            }
            else -> {
                // A null zalleRio falls back to Alphabet.defaultFont, so every font page gets a
                // parcel under the "cool_font" key.
                val zalleRioToPreview = zalleRio ?: Alphabet.defaultFont
                ZalleRioPreviewFragment().apply {
                    arguments = Bundle().apply { putParcelable("cool_font", zalleRioToPreview) }
                }
            }
        }
    }
}
