package service

/** Live wallpaper preview state kept for the whole process. */
object WallpaperServiceState {

    /**
     * Set just before the system live wallpaper preview is opened for one of the app's services.
     */
    @JvmField
    var pendingPreview = false
}
