/*
 * Builds a suspend block that center-crops a bitmap and applies it through WallpaperManager,
 * turning any thrown Exception into a false result instead of letting it propagate.
 */
package app.wallpaper.setup

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.os.Build
import app.util.SystemApiHelper
import app.util.centerCropBitmap
import kotlinx.coroutines.CoroutineScope

/**
 * Applies [bitmap] as wallpaper for [target] (1 home, 2 lock, anything else both)
 * and yields whether it succeeded.
 */
fun setWallpaperBlock(
    viewModel: WallpaperSetupViewModel,
    bitmap: Bitmap,
    target: Int
): suspend CoroutineScope.() -> Boolean = {
    val context = viewModel.getApplication<android.app.Application>()
    try {
        // Cropping happens before the API check, so every branch applies the same cropped bitmap.
        val cropped = centerCropBitmap(context, bitmap)
        val instance = WallpaperManager.getInstance(context.applicationContext)
        // Below API 24 the target is ignored and the bitmap goes through the plain setBitmap call.
        if (Build.VERSION.SDK_INT >= 24) {
            when (target) {
                WallpaperManager.FLAG_SYSTEM -> SystemApiHelper.setHomeWallpaperBitmap(
                    instance,
                    cropped
                )
                WallpaperManager.FLAG_LOCK -> SystemApiHelper.setLockWallpaperBitmap(
                    instance,
                    cropped
                )
                else -> instance.setBitmap(cropped)
            }
        } else {
            instance.setBitmap(cropped)
        }
        true
    } catch (th2: Exception) {
        // A failure from cropping or from setting ends here, so the caller only ever sees the
        // Boolean.
        false
    }
}
