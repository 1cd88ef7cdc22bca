/*
 * Applies a value passed to it to the detail activity, with the which given at construction
 * picking one branch per instance. 0 refills the font grid, 1 turns an emoticon state into
 * listener calls, 2 closes the dialog into the keyboard tryout, and any other value shows an ad.
 * Each branch casts p1 to the type it expects, so a mismatched value throws ClassCastException.
 */
package app.zallerio.picker2

import android.app.Activity
import app.ads.IntervalAd
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.EmoticonState
import app.loader.CompletionEvent
import com.syrovio.zallerio.ui.detail.ZalleRioDialogDetailActivity
import app.keyboard.util.KeyboardThemeHelper

class DetailActionHandler(
    val activity: ZalleRioDialogDetailActivity,
    val which: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (which) {
            0 -> {
                val list = p1 as List<String>
                val adapter = activity.adapter
                // Clears and refills the adapter's own list instead of sharing the incoming one,
                // then redraws every cell.
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
            }
            1 -> {
                // Any other state, and null, matches no branch and changes nothing; a cleared
                // listener reference also skips the call.
                when (val state = p1 as EmoticonState?) {
                    is ClearEvent -> {
                        activity.listenerRef?.get()?.showFailedState()
                    }
                    is ColorChangedEvent -> {
                        activity.listenerRef?.get()?.showProgressState(state.progress)
                    }
                    is AppliedState -> {
                        activity.listenerRef?.get()?.showFreeState()
                    }
                }
            }
            2 -> {
                p1 as CompletionEvent
                // The result has to be set before finish for the caller to receive it.
                activity.setResult(Activity.RESULT_OK)
                KeyboardThemeHelper.startKeyboardTryout(activity)
                activity.finish()
            }
            else -> {
                val ad = p1 as IntervalAd
                ad.show(activity, null)
            }
        }
    }
}
