package picker

import android.app.Activity
import app.ads.IntervalAd
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.EmoticonState
import com.syrovio.zallerio.ui.detail.ZalleRioCharActivity

/**
 * Observer callbacks of the font character screen, picked by [kind]: 0 unlock state, 1 font
 * applied (the screen closes with RESULT_OK, which also closes the detail screen), anything else
 * the tryout ad.
 */
class CharCallback(
    val activity: ZalleRioCharActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Null and LockedState do nothing, as does a missing listener.
                when (val state = p1 as EmoticonState?) {
                    is ClearEvent -> activity.listenerRef?.get()?.showFailedState()
                    is ColorChangedEvent -> activity.listenerRef?.get()?.showProgressState(state.progress)
                    is AppliedState -> activity.listenerRef?.get()?.showFreeState()
                }
            }
            1 -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> (p1 as IntervalAd).show(activity, null)
        }
    }
}
