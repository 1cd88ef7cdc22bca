/*
 * Handles taps on the style cards by applying the option number fixed at construction to the
 * fragment's card selection. When a host is attached, the same number is also passed to the host
 * activity's updateColor.
 */
package d5

import app.led.LedMakerHost
import android.view.View
import com.syrovio.keyboard.ui.maker.led.LedKeyboardMakerActivity

/** Selects one of the three key styles and reports it to the maker screen. */
class OptionClickListener(
    private val fragment: LedStyleFragment,
    private val optionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val makerActivity : LedMakerHost?
        when (optionType) {
            // Options 0 and 1 select their own style; any other number falls through to style 2.
            0 -> {
                fragment.updateStyleSelection(0)
                // The host is read at click time, so a fragment with no host still updates its
                // cards.
                val host = fragment.makerHost
                if (host != null) {
                    (host as LedKeyboardMakerActivity).updateColor(0)
                }
            }

            1 -> {
                fragment.updateStyleSelection(1)
                makerActivity = fragment.makerHost
                if (makerActivity != null) {
                    (makerActivity as LedKeyboardMakerActivity).updateColor(1)
                }
            }

            else -> {
                fragment.updateStyleSelection(2)
                makerActivity = fragment.makerHost
                if (makerActivity != null) {
                    (makerActivity as LedKeyboardMakerActivity).updateColor(2)
                }
            }
        }
    }
}
