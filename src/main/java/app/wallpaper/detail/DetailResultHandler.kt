/*
 * Reacts to values delivered to the wallpaper detail screen, with kind chosen at construction
 * deciding how the untyped argument is handled. Kinds 0, 1, 4 and the default branch cast e to the
 * type they expect, so a value of another type throws ClassCastException. Results update the
 * activity's binding, the callback in callbackRef or the view model's applyInProgress flag, or
 * they show a fragment or an ad.
 */
package app.wallpaper.detail

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import app.ads.IntervalAd
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.LockedState
import app.util.BundleUtils
import app.wallpaper.setup.WallpaperSetupFragment
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity
import com.bumptech.glide.c_2

class DetailResultHandler(private val activity: WallpaperDetailActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(e: Any?) {
        when (kind) {
            0 -> {
                // A failed load falls back to the thumbnail and hides the spinner. The Throwable
                // itself is not read.
                e as Throwable
                activity.binding.thumbIV.isVisible = true
                activity.binding.loadingPB.isGone = true
            }

            1 -> {
                e as Wallpaper
                activity.binding.wallpaperPreview.showWallpaper(e, false)
                // resume runs only if the activity is at least RESUMED. In earlier states the
                // wallpaper is shown without resuming.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    activity.binding.wallpaperPreview.resume()
                }
            }

            2 -> {
                when(e) {
                    is ColorChangedEvent ->  activity.binding.title.text =
                        activity.getString(R.string.text_downloading_colour_count,e.progress)
                    is ClearEvent -> activity.binding.title.text =
                        activity.getString(R.string.text_download_wallpaper)
                    is LockedState -> activity.binding.title.text =
                        activity.getString(R.string.text_unlock_wallpapers)
                    else -> activity.binding.title.text =
                        activity.getString(R.string.text_apply_wallpaper)
                }

                // Only ClearEvent, ColorChangedEvent and AppliedState reach the callback, while
                // LockedState and other values change only the title. Nothing is called when
                // callbackRef or the object it holds is null.
                if (e is ClearEvent) {
                     activity.callbackRef?.get()?.showFailedState()

                } else if(e is ColorChangedEvent) {
                    activity.callbackRef?.get()?.showProgressState(e.progress)

                } else if (e is AppliedState) {
                    activity.callbackRef?.get()?.showFreeState()
                }
            }

            3 -> {
                WallpaperSetupFragment().apply {
                    // The setup fragment receives the activity's current wallpaper under the key
                    // "wallpaper". The value e is ignored here.
                    arguments = BundleUtils.bundleOf("wallpaper" to this@DetailResultHandler.activity.wallpaper)
                }.showSafely(this@DetailResultHandler.activity.supportFragmentManager,"set_as")
            }

            4 -> {
                // 0 (both screens, or a live wallpaper already set), 1 and 2 mark an apply in
                // progress, and 3 closes the activity. Other values are ignored.
                when ((e as Number).toInt()) {
                    0, 1, 2 -> {
                         activity.viewModel.applyInProgress = true
                    }
                    3 -> {
                        c_2.openSetSuccess(activity)
                        activity.finish()
                    }
                }
            }

            else -> {
                (e as IntervalAd).show(activity, null)
            }
        }
    }
}
