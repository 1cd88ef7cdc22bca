package slider

/** Told the colour a slider picked (ARGB). */
fun interface ColorPickedListener {
    fun onColorPicked(color: Int)
}
