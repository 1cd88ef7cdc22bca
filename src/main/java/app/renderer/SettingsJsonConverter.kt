package app.renderer

import android.os.Parcelable
import app.settings.JsonAdapterContract
import com.syrovio.wallpaper.spatial.SpatialWallpaperSetting
import fb.A_2
import fb.x_2

/**
 * 壁纸设置转换器
 */
object SettingsJsonConverter : JsonAdapterContract {
    val adapter = A_2(x_2(0)).a(SpatialWallpaperSetting::class.java)

    override fun serialize(parcelable: Parcelable): String {
        // Any Parcelable other than SpatialWallpaperSetting makes this cast throw.
        return adapter.e(parcelable as SpatialWallpaperSetting);
    }

    /**
     * Returns null instead of throwing when the text cannot be read.
     */
    override fun deserialize(text: String): Any? {
        return try {
            adapter.b(text)
        } catch (e: Exception) {
            null
        }
    }

}
