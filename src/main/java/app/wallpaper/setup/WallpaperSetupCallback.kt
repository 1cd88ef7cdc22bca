package app.wallpaper.setup

import android.graphics.Bitmap

/**
 * Host of WallpaperSetupFragment that can hand over the bitmap to apply (the rendered art of the
 * preview); null applies the wallpaper itself.
 */
interface WallpaperSetupCallback {
    fun getCurrentBitmap(): Bitmap?
}
