package app.colorpicker2

import slider.ColorPickedListener

/** Redraws the picker's preview when the HSV slider's colour changes (app role moved out of TypedHolder, kind 16). */
class PreviewColorListener(private val fragment: ColorPickerFragment) : ColorPickedListener {

    override fun onColorPicked(color: Int) {
        fragment.updatePreview()
    }
}
