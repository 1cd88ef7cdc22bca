/*
 * Applies observed values to the maker activity, choosing the handling by the action code: a
 * loading flag, a completion event, or a selected layer index.
 */
package app.parallax.maker

import android.view.View
import app.loader.CompletionEvent
import com.syrovio.wallpaper.data.model.ParallaxWallpaper
import app.wallpaper.detail.WallpaperDetailLauncher
import com.syrovio.wallpaper.ui.maker.parallax.ParallaxWallpaperMakerActivity

class MakerUpdateAction(
    private val activity: ParallaxWallpaperMakerActivity,
    private val action: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val isLoading = value as Boolean
                // While loading, the progress bar replaces the done icon and the blocker view is
                // shown. When loading ends, all three flip back.
                activity.binding.doneIV.visibility = if (isLoading) View.GONE else View.VISIBLE
                activity.binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                activity.binding.blockerView.visibility = if (!isLoading) View.GONE else View.VISIBLE
            }

            1 -> {
                val completionEvent = value as CompletionEvent
                // The initialized flag marks the event as handled, so a value that LiveData
                // delivers again opens the detail screen only once. A null payload does nothing.
                val message = if (completionEvent.initialized) {
                    null
                } else {
                    completionEvent.initialized = true
                    completionEvent.value as ParallaxWallpaper?
                }
                if (message != null) {
                    with(activity) {
                        WallpaperDetailLauncher.openWallpaperDetail(activity, message)
                        finish()
                    }
                }
            }

            else -> {
                // The seek bars hold power shifted by 100, so x = 0.25 sets sizeSeekBar to 125 and
                // its label to 25. An index outside the list leaves the controls unchanged.
                val position = (value as Number).toInt()
                (activity.layerAdapter.currentList).getOrNull(position)?.power?.let { power ->
                    with(activity.binding) {
                        sizeSeekBar.progress = (100F + (power.x * 100)).toInt()
                        opacitySeekBar.progress = (100F + (power.y * 100)).toInt()
                        opacityLabel.text = "${(power.x * 100).toInt()}"
                        valueLabel.text = "${(power.y * 100).toInt()}"
                    }
                }
            }
        }
    }
}
