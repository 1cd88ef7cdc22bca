/*
 * Handles taps for the colour picker: MODE_APP sends the preview colour, any other mode sends
 * NO_COLOR.
 */
package ui.colorpicker

import android.view.View

class ColorPickerClickListener(val fragment: ColorPickerFragment, val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            MODE_APP -> {
                fragment.onColorPicked(fragment.binding!!.solidView.getColor())
            }
            else -> {
                fragment.onColorPicked(ColorPickerFragment.NO_COLOR)
            }
        }
    }

    companion object {
        const val MODE_APP = 0
        const val MODE_GALLERY = 1
    }
}
