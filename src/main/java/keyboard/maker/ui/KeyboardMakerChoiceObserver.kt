package keyboard.maker.ui

import app.ui.binding.ToolbarListBinding2
import com.syrovio.keyboard.ui.maker.KeyboardMakerChoiceActivity

/**
 * Type 0 expects a Boolean and shows progressBar (0) or hides it (8). Any other type expects a List
 * for the adapter. A mismatched value throws ClassCastException.
 */
class KeyboardMakerChoiceObserver(activity: KeyboardMakerChoiceActivity, type: Int) : Function1<Any?, Unit> {
    val type = type
    val activity = activity

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val b = value as Boolean
                val bindings = activity.binding as ToolbarListBinding2
                val w = b
                val bm = if (w) {
                    0
                } else {
                    8
                }
                bindings.progressBar.visibility = bm
            }

            else -> {
                val list = value as List<*>
                activity.adapter.submitList(list)
            }
        }
    }

}
