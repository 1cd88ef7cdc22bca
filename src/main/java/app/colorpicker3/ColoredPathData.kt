package app.colorpicker3

/**
 * One swatch: path string, colour int, unlocked flag (default true).
 */
data class ColoredPathData(val pathData: String, val color: Int,  val unlocked: Boolean = true) {

}
