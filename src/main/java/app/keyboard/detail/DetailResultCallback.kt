/*
 * Acts as a one-argument callback, and the callType fixed at construction says how to treat the
 * value it receives. 0 opens the DIY editor for the given theme, 1 shows an install state, 2
 * starts a keyboard tryout and any other value shows the given ad. Types 0 and 2 set RESULT_OK and
 * finish the activity.
 */
package app.keyboard.detail

import app.ads.IntervalAd
import android.app.Activity
import com.syrovio.keyboard.R
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.ui.detail.KeyboardDetailActivity
import app.keyboard.util.KeyboardThemeHelper
import app.keyboard.diy.DiyThemeLauncher
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.AppliedState
import app.keyboard.diff.EmoticonState
import app.keyboard.diff.LockedState
import app.keyboard.diff.TryoutState

class DetailResultCallback(
    val detailActivity: KeyboardDetailActivity,
    val callType: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (callType) {
            0 -> {
                // p1 must match the cast for the type in use; a null or a value of another type
                // throws here and in the last branch.
                val t = p1 as KeyboardTheme
                detailActivity.setResult(Activity.RESULT_OK)
                DiyThemeLauncher.open(detailActivity, t)
                detailActivity.finish()
            }

            1 -> {
                // Null is allowed here and falls to the theme_applying text, as does any state not
                // matched above. ColorChangedEvent passes its progress into the downloading
                // string.
                val state = p1 as EmoticonState?
                detailActivity.binding.titleText.text = when(state) {
                    is LockedState -> detailActivity.getString(R.string.theme_locked)
                    is ClearEvent -> detailActivity.getString(R.string.theme_loading)
                    is ColorChangedEvent -> detailActivity.getString(R.string.theme_downloading, state.progress)
                    else -> detailActivity.getString(R.string.theme_applying)
                }
                // When callbackRef or the object it returns is null, only the title changes.
                // LockedState updates no callback.
                if (state is ClearEvent) {
                    detailActivity.callbackRef?.get()?.showFailedState()
                } else if (state is ColorChangedEvent) {
                    detailActivity.callbackRef?.get()?.showProgressState(state.progress)
                } else if (state is AppliedState) {
                    detailActivity.callbackRef?.get()?.showFreeState()
                }
            }

            2 -> {
                detailActivity.setResult(Activity.RESULT_OK)
                KeyboardThemeHelper.startKeyboardTryout(detailActivity)
                detailActivity.finish()
                com.bumptech.glide.c_2.logThemeActionSuccess(detailActivity.keyboardTheme, TryoutState)
            }

            else -> {
                val ad = p1 as IntervalAd
                ad.show(detailActivity, null)
            }
        }
    }
}
