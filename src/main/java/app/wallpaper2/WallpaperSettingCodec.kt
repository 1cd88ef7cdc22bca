package app.wallpaper2

import android.os.Parcelable
import app.callback.JsonAdapterContract
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Converts [DynamicWallpaperSetting] to and from JSON.
 */
object WallpaperSettingCodec : JsonAdapterContract {
    /**
     * One Moshi instance and adapter are built once and reused for every call.
     */
    private val moshi: Moshi = Moshi.Builder().build()
    private val adapter: JsonAdapter<DynamicWallpaperSetting> = moshi.adapter(DynamicWallpaperSetting::class.java)

    override fun toJson(parcelable: Parcelable): String {
        // Throws ClassCastException for any other Parcelable type.
        return adapter.toJson(parcelable as DynamicWallpaperSetting)
    }

    /**
     * Restores a [DynamicWallpaperSetting] from JSON, or returns null when it can't be parsed.
     *
     * @param v restoring value
     */
    override fun fromJson(v: String): Parcelable? {
        // Any parse error gives null instead of an exception, and so does the JSON literal null.
        return try {
            adapter.fromJson(v)
        } catch (e: Exception) {
            null
        }
    }

}
