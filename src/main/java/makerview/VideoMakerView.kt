package makerview

/**
 * The host of the video picker sheet (app.ixvetia.JalvoMexFragment): the video wallpaper maker,
 * whose view model receives the picked video.
 */
interface VideoMakerView
