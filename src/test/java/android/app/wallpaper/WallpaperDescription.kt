// Stand-in on the test class path for a class of a later SDK: Robolectric 4.18.1's ShadowWallpaperManager names
// android.app.wallpaper.WallpaperDescription, which SDK 35's android-all lacks, so without it WallpaperManager
// cannot be loaded under the host. Only the shadow's later-SDK methods call it.
package android.app.wallpaper

import android.graphics.Rect
import android.util.SparseArray

class WallpaperDescription {
    val cropHints: SparseArray<Rect> = SparseArray()
}
