package app.ui.background

/**
 * Host of a [WallpaperPickerFragment]: hears the background picked (a path or url) or the colour
 * picked instead.
 */
interface WallpaperPickerListener {
    fun onPicked(path: String)

    fun onColorPicked(color: Int)
}
