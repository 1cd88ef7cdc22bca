package app.background

import android.os.Parcelable
import app.callback.JsonAdapterContract
import app.wallpaper3.WallpaperSettingStore
import com.squareup.moshi.Moshi
import com.syrovio.wallpaper.video.VideoWallpaperSetting

/**
 * The stored setting of the video wallpaper: the live engine reads it, a preview engine reads
 * the cached (edited) value, and setting the wallpaper saves the cached value.
 */
object VideoPlayer {
    val player = WallpaperSettingStore("video_wallpaper", "setting", VideoSettingConverter)

    /** [VideoWallpaperSetting] to and from JSON; text that cannot be read gives null. */
    private object VideoSettingConverter : JsonAdapterContract {
        private val adapter = Moshi.Builder().build().adapter(VideoWallpaperSetting::class.java)

        override fun toJson(parcelable: Parcelable): String = adapter.toJson(parcelable as VideoWallpaperSetting)

        override fun fromJson(v: String): Any? {
            return try {
                adapter.fromJson(v)
            } catch (e: Exception) {
                null
            }
        }
    }
}
