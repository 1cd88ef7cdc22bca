package service

import app.ads.appopen.appOpenSuppressed

/** Live wallpaper preview state kept for the whole process. */
object WallpaperServiceState {

    /**
     * Set just before the system live wallpaper preview is opened for one of the app's services:
     * the flag that keeps the app open ad from showing (as before the video picker opens).
     */
    var pendingPreview: Boolean
        get() = appOpenSuppressed
        set(value) {
            appOpenSuppressed = value
        }
}
