package app.slider

import app.colorpicker3.ColorPickerFragment
import slider.ColorPickedListener

/** Hands the colour that the HSV slider moves to on to the picker's host. */
class ColorChangedListener(private val fragment: ColorPickerFragment) : ColorPickedListener {

    override fun onColorPicked(color: Int) {
        fragment.listener?.onColorSelected(color)
    }
}
