package picker

import app.ads.IntervalAd
import app.ui.binding.SearchGridBinding
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.EmoticonState
import com.syrovio.zallerio.ui.detail.ZalleRioDetailActivity

/**
 * Observer callbacks of the font detail screen, picked by [kind]: 0 preview text, 1 grid labels,
 * 2 unlock state, 3 unlock done, anything else the tryout ad.
 */
class DetailCallback(
    val activity: ZalleRioDetailActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The sample text in the font is the hint of the try-it input.
                (activity.binding!! as SearchGridBinding).searchInput.hint = p1 as String
            }
            1 -> {
                // The grid content is replaced whole.
                val list = p1 as List<String>
                val adapter = activity.adapter
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
            }
            2 -> {
                // Null and LockedState do nothing, as does a missing listener.
                when (val state = p1 as EmoticonState?) {
                    is ClearEvent -> activity.listenerRef?.get()?.showFailedState()
                    is ColorChangedEvent -> activity.listenerRef?.get()?.showProgressState(state.progress)
                    is AppliedState -> activity.listenerRef?.get()?.showFreeState()
                }
            }
            3 -> activity.showKeyboard()
            else -> (p1 as IntervalAd).show(activity, null)
        }
    }
}
