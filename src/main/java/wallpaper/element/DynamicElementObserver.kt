/*
 * One callback class serves the element picker in four roles chosen by mode. Mode 0 toggles the
 * progress bar, 1 replaces the adapter items, 2 handles a tapped element, and any other mode maps
 * a state event onto the preview callback. Each mode casts its argument to the type its source
 * delivers, so a mode paired with the wrong source throws.
 */
package wallpaper.element

import android.view.View
import app.callback.LoadingDialogFragment
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.EmoticonState as ElementState
import app.keyboard.diff.ColorChangedEvent
import com.syrovio.wallpaper.data.model.DynamicElement

class DynamicElementObserver(
    private val target: ElementPickerFragment,
    private val mode: Int,
): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(mode) {
            0 -> {
                val value = p1 as Boolean
                target.binding!!.progress.visibility = if (value) View.VISIBLE else View.GONE
            }

            1 -> {
                val reward = p1 as List<*>
                target.adapter.items.clear()
                target.adapter.items.addAll(reward)
                target.adapter.notifyDataSetChanged()
            }

            2 -> {
                val value = p1 as DynamicElement
                // Taps are ignored while an element is already set. Otherwise the element is
                // stored, the state is reset, and the download dialog is shown with this fragment
                // as its controller.
                if(target.viewModel.element == null) {
                    val viewModel = target.viewModel
                    viewModel.element = value
                    viewModel.state.value = ClearEvent
                    val dialog = LoadingDialogFragment()
                    dialog.adController = target
                    dialog.show(target.parentFragmentManager, "element_download")
                }
            }

            else -> {
                when(val value = p1 as ElementState) {
                    is ClearEvent -> target.previewCallback?.get()?.showFailedState()
                    is ColorChangedEvent -> target.previewCallback?.get()?.showProgressState(value.progress)
                    is AppliedState -> target.previewCallback?.get()?.showFreeState()
                }
            }
        }
    }
}
