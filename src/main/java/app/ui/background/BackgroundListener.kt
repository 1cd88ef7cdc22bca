package app.ui.background

/**
 * Host of a [WallpaperPickerFragment]: hears the background picked (a path or url) or the colour
 * picked instead.
 */
interface BackgroundListener {
    fun setBackground(bg: String)

    fun addColor(color: Int)
}
