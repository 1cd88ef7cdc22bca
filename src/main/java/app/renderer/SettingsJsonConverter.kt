/*
 * Converts SpatialWallpaperSetting to and from JSON with one Moshi adapter, built when the object
 * is first used.
 */
package app.renderer

import android.os.Parcelable
import app.callback.JsonAdapterContract
import com.syrovio.wallpaper.spatial.SpatialWallpaperSetting
import com.squareup.moshi.Moshi

/**
 * 壁纸设置转换器
 */
object SettingsJsonConverter : JsonAdapterContract {
    val adapter = Moshi.Builder().build().adapter(SpatialWallpaperSetting::class.java)

    override fun toJson(parcelable: Parcelable): String {
        // Throws ClassCastException for any other Parcelable.
        return adapter.toJson(parcelable as SpatialWallpaperSetting);
    }

    /**
     * Malformed text gives null instead of throwing.
     */
    override fun fromJson(text: String): Any? {
        return try {
            adapter.fromJson(text)
        } catch (e: Exception) {
            null
        }
    }

}
