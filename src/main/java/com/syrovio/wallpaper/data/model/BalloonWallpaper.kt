package com.syrovio.wallpaper.data.model

import androidx.annotation.Keep
import com.syrovio.wallpaper.data.model.legacy.BalloonWallpaperSetting
import com.squareup.moshi.JsonClass

/**
 * The flag passed to Wallpaper is true only when lock has type LOCK_VIDEO.
 */
@Keep
@JsonClass(generateAdapter = true)
class BalloonWallpaper(
    val balloonWallpaperSetting: BalloonWallpaperSetting,
    val lock: Lock? = null,
    val source: String? = null
) : Wallpaper(7, lock?.type == Lock.LOCK_VIDEO) {
    override fun sourceType(): String? = source
}
