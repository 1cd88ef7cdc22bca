package makerview

/**
 * The screen that hosts the diy video sheet (the video wallpaper maker); the sheet applies the
 * picked video to it.
 */
interface VideoMakerView
