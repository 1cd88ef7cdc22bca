/*
 * Parcelable, JSON-mapped wallpaper holding a required SpatialWallpaperSetting plus optional
 * title, lock and source. It passes 6 and whether lock type equals 1 to the base, and reports
 * source from sourceType.
 */
package com.syrovio.wallpaper.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.syrovio.wallpaper.spatial.SpatialWallpaperSetting
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class SpatialWallpaper(
    val spatialWallpaperSetting: SpatialWallpaperSetting,
    val title: String? = null,
    val lock: Lock? = null,
    val source: String? = null
) : Wallpaper(6, lock?.type == 1), Parcelable {

    override fun sourceType() = source
}
