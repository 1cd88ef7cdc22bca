/*
 * Handles a theme pick from a list by opening the keyboard detail screen and logging the click,
 * with the expected host fragment decided by the index.
 */
package app.zallerio.ui

import androidx.fragment.app.Fragment
import app.keyboard.KeyboardLauncher
import app.fonts.FontListDialog
import com.syrovio.keyboard.theme.KeyboardTheme

/**
 * Index 0 requires the fragment to be a ZalleRioListFragment, and any other index requires a
 * FontListDialog. A mismatch throws ClassCastException.
 */
class ThemeSelectLambda(
    private val index: Int,
    private val fragment: Fragment
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(themes: Any?, selectedTheme: Any?, position: Any?) {
        // All three arguments are cast before the branch, so a null or wrongly typed argument
        // throws before anything opens.
        val t = themes as List<*>
        val ks = selectedTheme as KeyboardTheme
        val pos = (position as Number).toInt()
        when (index) {
            0 -> {
                KeyboardLauncher.openDetail((fragment as ZalleRioListFragment).requireActivity(), ks)
                com.bumptech.glide.c_2.logThemeItemClick(1000, ks, pos)
            }
            else -> {
                KeyboardLauncher.openDetail((fragment as FontListDialog).requireActivity(), ks)
                // Same flow as index 0, except that the logged code is 105 instead of 1000.
                com.bumptech.glide.c_2.logThemeItemClick(105, ks, pos)
            }
        }
    }
}
