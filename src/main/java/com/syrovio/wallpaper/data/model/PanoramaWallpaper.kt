/*
 * Holds a panorama wallpaper: a required PanoramaWallpaperSetting plus optional title, lock and
 * source, passed to Wallpaper with 5 and a lock-derived flag.
 */
package com.syrovio.wallpaper.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.syrovio.wallpaper.panorama.PanoramaWallpaperSetting
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
@Keep
data class PanoramaWallpaper(
    val panoramaWallpaperSetting: PanoramaWallpaperSetting,
    val title: String? = null,
    val lock: Lock? = null,
    val source: String? = null
) : Wallpaper(
    5,
    // Premium only when the lock is of type 1
    lock?.type == 1
), Parcelable  {


    /**
     * Reports the raw source string, which may be null.
     */
    override fun sourceType() = source
}
