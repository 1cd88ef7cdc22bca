package app.util2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.syrovio.wallpaper.data.model.VideoWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.zallerio.ZalleRio
import com.syrovio.zallerio.ui.detail.ZalleRioCharActivity
import com.syrovio.zallerio.ui.maker.ZalleRioMakerActivity

object AppUtils {

    fun <I> launch(launcher: ActivityResultLauncher<I>, input: I) {
        launcher.launch(input)
    }

    /**
     * Like launch, but when no activity can handle the input nothing happens.
     */
    fun <I> launchQuietly(launcher: ActivityResultLauncher<I>, input: I) {
        try {
            launcher.launch(input)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Opens the font maker: with a font to edit it, with null to start a new one.
     */
    fun openZalleRioMaker(activity: Activity, font: ZalleRio?) {
        val intent = Intent(activity, ZalleRioMakerActivity::class.java)
        if (font != null) {
            intent.putExtra("cool_font", font)
        }
        activity.startActivity(intent)
    }

    /**
     * The per-character screen of a font, for one letter.
     */
    fun createZalleRioCharIntent(context: Context, font: ZalleRio, letter: String): Intent {
        return Intent(context, ZalleRioCharActivity::class.java)
            .putExtra("cool_font", font)
            .putExtra("cool_font_char", letter)
    }

    /**
     * A video wallpaper comes back with its url pointing at the downloaded local file; any other
     * wallpaper, or one whose file could not be had, comes back as it was.
     */
    suspend fun cacheWallpaper(wallpaper: Wallpaper, context: Context): Wallpaper {
        if (wallpaper !is VideoWallpaper) return wallpaper
        val file = com.bumptech.glide.d_2.cachedFile(context, wallpaper.url) ?: return wallpaper
        return wallpaper.copy(url = file.absolutePath)
    }
}
