/*
 * Reacts to the fragment's view-model streams, with one kind for each stream. Kind 0 receives a
 * deleted theme, resets the DIY button and edit bar and opens the DIY editor. Kind 1 turns the
 * install state into the title text and a status-listener call. Kind 2 sets the uninstall title,
 * disables the button and starts the keyboard tryout. Any other kind shows the interval ad it
 * receives.
 */
package k5

import android.view.View
import app.ads.IntervalAd
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.EmoticonState
import app.keyboard.diff.LockedState
import app.keyboard.diff.ColorChangedEvent as ShowInstalledEvent
import app.keyboard.diff.TryoutState as TryoutEvent
import app.keyboard.util.KeyboardThemeHelper
import app.keyboard.diy.DiyThemeLauncher
import com.syrovio.keyboard.R
import com.syrovio.keyboard.theme.KeyboardTheme

// kind selects which of the fragment's LiveData streams this observer handles
class ThemeDetailObserver(private val fragment: ThemeDetailFragment, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if the stream delivers another type, so each kind must stay
                // attached to its matching stream in setupListeners.
                val sourceTheme = p1 as KeyboardTheme
                with(fragment.binding) {
                    diyIV.setImageResource(R.drawable.ic_shop_remove_white)
                    editBar.visibility = View.GONE
                }
                DiyThemeLauncher.open(
                    fragment.requireActivity(), sourceTheme
                )
            }

            1 -> {
                val eventState = p1 as EmoticonState
                // For example, a ShowInstalledEvent with progress 40 formats app_install_progress
                // with 40, while AppliedState and any unlisted state fall through to app_set.
                val title = when (eventState) {
                    is LockedState -> fragment.getString(R.string.app_unlock1)
                    is ClearEvent -> fragment.getString(R.string.app_download)
                    is ShowInstalledEvent -> {
                        fragment.getString(R.string.app_install_progress, eventState.progress)
                    }

                    else -> fragment.getString(R.string.app_set)
                }
                fragment.binding.titleText.text = title

                // LockedState changes only the title and makes no status-listener call.
                if (eventState is ClearEvent) {
                    fragment.statusListenerRef?.get()?.showFailedState()
                } else if (eventState is ShowInstalledEvent) {
                    fragment.statusListenerRef?.get()?.showProgressState(eventState.progress)
                } else if (eventState is AppliedState) {
                    fragment.statusListenerRef?.get()?.showFreeState()
                }
            }

            2 -> {
                val title = fragment.getString(R.string.app_uninstall)
                fragment.binding.titleText.text = title
                // With the title disabled, further clicks on it no longer reach
                // ThemeActionClickListener.
                fragment.binding.titleText.isEnabled = false
                KeyboardThemeHelper.startKeyboardTryout(fragment.requireActivity())
                fragment.theme?.let { sourceTheme ->
                    com.bumptech.glide.c_2.logThemeActionSuccess(sourceTheme, TryoutEvent)
                }
            }

            else -> {
                val ad = p1 as IntervalAd
                ad.show(fragment.requireActivity(), null)
            }
        }
        return Unit
    }
}
