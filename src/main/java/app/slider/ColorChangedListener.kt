package app.slider

import app.colorpicker3.ColorPickerFragment
import app.colorpicker3.ColoredPathData
import app.icons.Icons
import slider.ColorPickedListener

/**
 * Listens to the HSV slider of the spatial keyboard editor's background page. Kind 20, the only one its
 * caller uses, shows every background shape (Icons.paths, in order) in the picked colour; a tap on one
 * then sets the background.
 */
class ColorChangedListener(private val fragment: ColorPickerFragment, private val kind: Int) : ColorPickedListener {

    override fun onColorPicked(color: Int) {
        fragment.adapter.submitList(Icons.paths.map { ColoredPathData(it, color) })
    }
}
