/*
 * Creates a new colour picker fragment on each call and attaches its argument bundle before
 * returning it.
 */
package pickers

import app.util.BundleUtils
import kotlin.Pair
import ui.colorpicker.ColorPickerFragment

/** Builds the colour picker sheet the makers open. */
object ColorPickerDialogs {

    @JvmStatic
    fun create(origin_color: Int): ColorPickerFragment {
        val fragment = ColorPickerFragment()
        // The show_gallery flag is always passed as false.
        fragment.arguments = BundleUtils.bundleOf(Pair("origin_color", null), Pair("show_gallery", false))
        return fragment
    }
}
