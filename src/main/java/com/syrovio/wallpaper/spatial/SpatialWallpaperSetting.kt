/*
 * Wallpaper setting of a color string and path data, parcelable for Android and serialized by
 * Moshi.
 */
package com.syrovio.wallpaper.spatial

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class SpatialWallpaperSetting(val color: String, val pathData: String) : Parcelable
