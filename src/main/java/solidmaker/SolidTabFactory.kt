package solidmaker

import androidx.fragment.app.Fragment
import app.callbacks.BackgroundPickerFragment
import app.colorpicker2.KeyBgPickerFragment
import app.fonts.ui.FontListFragment
import color.picker.ColorPickerFragment

/**
 * Pages of the solid keyboard maker, by tab position: background, key background, four colour
 * pages, then fonts. Every call creates a new fragment.
 */
class SolidTabFactory : (Int) -> Fragment {
    override fun invoke(position: Int): Fragment = when (position) {
        0 -> BackgroundPickerFragment()
        1 -> KeyBgPickerFragment()
        2, 3, 4, 5 -> ColorPickerFragment()
        else -> FontListFragment()
    }

    companion object {
        val instance = SolidTabFactory()
    }
}
