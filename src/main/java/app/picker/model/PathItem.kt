package app.picker.model

/** One pattern of the path picker: its SVG path data and whether it is free to use. */
data class PathItem(val pathData: String, val isFree: Boolean)
