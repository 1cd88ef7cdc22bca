package ledmaker

import androidx.fragment.app.Fragment
import app.callbacks.BackgroundPickerFragment
import app.fonts.ui.FontListFragment
import app.led.LedThemeFragment
import color.picker.ColorPickerFragment
import d5.LedStyleFragment

/**
 * Pages of the LED keyboard maker, by tab position: background, LED effect, key style, toolbar
 * colour, then fonts. Every call creates a new fragment.
 */
class LedTabFactory : (Int) -> Fragment {
    override fun invoke(position: Int): Fragment = when (position) {
        0 -> BackgroundPickerFragment()
        1 -> LedThemeFragment()
        2 -> LedStyleFragment()
        3 -> ColorPickerFragment()
        else -> FontListFragment()
    }

    companion object {
        val instance = LedTabFactory()
    }
}
