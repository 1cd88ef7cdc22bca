package app.session

/**
 * State kept for the app's current process only.
 */
object AppSession {
    /** Set once the live wallpaper tip has sent the user to the battery optimization setting. */
    @Volatile
    var batteryOptimizationRequested: Boolean = false
}
