package app.ui.background

/**
 * The host of a [WallpaperPickerFragment] (a wallpaper maker): receives the colour or the image
 * path picked in the sheet, which the sheet hands on as a [BackgroundListener].
 */
interface WallpaperPickerListener : BackgroundListener {

    /** A colour was picked from the sheet's colour picker. */
    fun onColorPicked(color: Int)

    /** An image was picked (and cropped); [path] is its URI string. */
    fun onPicked(path: String)

    override fun setBackground(bg: String) = onPicked(bg)

    override fun addColor(color: Int) = onColorPicked(color)
}
