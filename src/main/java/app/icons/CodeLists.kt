package app.icons

/**
 * The tab categories shown when the remote config gives no home tabs: the keyboard lists that
 * ship as keyboards_<category>.json assets, and the wallpaper lists that have a local source
 * in loadWallpaperList.
 */
object CodeLists {
    /** Keyboard theme tabs ("kb"). */
    val primaryCodes: List<Int> = listOf(0, 4, 6, 11, 13)

    /** Wallpaper tabs ("wp"). */
    val secondaryCodes: List<Int> = listOf(0, 1, 2, 3, 4, 7, 9, 10)
}
