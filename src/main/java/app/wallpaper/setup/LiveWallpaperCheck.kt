package app.wallpaper.setup

import android.app.WallpaperManager
import android.content.Context
import kotlin.reflect.KClass

/**
 * Whether the live wallpaper currently set on the device is this app's service of the given
 * class; false for a still image or another app's live wallpaper.
 */
object LiveWallpaperCheck {
    fun isInstalled(context: Context, serviceClass: KClass<*>): Boolean {
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        return info.packageName == context.packageName && info.serviceName == serviceClass.java.name
    }
}
