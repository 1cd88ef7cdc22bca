/*
 * Converts a `PanoramaWallpaperSetting` to and from its `photoUrl` string. `fromJson` turns any
 * constructor exception into null, and `toJson` accepts only a `PanoramaWallpaperSetting`.
 */
package app.wallpaper.panorama

import android.os.Parcelable
import com.syrovio.wallpaper.panorama.PanoramaWallpaperSetting
import app.callback.JsonAdapterContract

object PanoramaSettingSerializer : JsonAdapterContract {
    override fun fromJson(v: String): Any? {
        return try {
            PanoramaWallpaperSetting(v)
        } catch (_: Exception) {
            null
        }
    }

    override fun toJson(t: Parcelable): String? {
        return (t as PanoramaWallpaperSetting).photoUrl
    }
}
