package dynamic.wallpaper.maker

import android.view.View
import app.ui.binding.DynamicPreviewBinding
import com.syrovio.wallpaper.ui.maker.dynamic.DynamicWallpaperMakerActivity

/**
 * The dynamic preview's load callbacks: kind 0 (load start) shows the maker's progress bar, any
 * other kind (load end) hides it.
 */
class MakerLoadingToggle(
    private val activity: DynamicWallpaperMakerActivity,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val binding = activity.binding as DynamicPreviewBinding
        binding.progress.visibility = if (kind == 0) View.VISIBLE else View.GONE
    }
}
