package app.colorpicker2

import slider.ColorPickedListener

/** Redraws the picker's preview when the HSV slider's colour changes. */
class PreviewColorListener(private val fragment: ColorPickerFragment) : ColorPickedListener {

    override fun onColorPicked(color: Int) {
        fragment.updatePreview()
    }
}
