/*
 * Describes a dynamic wallpaper from a required setting plus an optional title, thumbnail, lock
 * and source. The superclass flag it passes is true only when a lock exists with type 1.
 */
package com.syrovio.wallpaper.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class DynamicWallpaper(
    val dynamicWallpaperSetting: DynamicWallpaperSetting,
    val title: String? = null,
    val thumbUrl: String? = null,
    val lock: Lock? = null,
    val source: String? = null
) : Wallpaper(11, lock?.type == 1), Parcelable {
    override fun sourceType() = source
}
