package color.picker

/**
 * Host of a ColorPickerFragment (the keyboard makers): told each colour the user picks.
 */
interface ColorPickerCallback {
    fun onColorSelected(color: Int)
}
