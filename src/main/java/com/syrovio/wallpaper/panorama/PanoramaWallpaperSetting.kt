/*
 * Holds the photo URL of a panorama wallpaper, parcelable and serialised to JSON by Moshi.
 */
package com.syrovio.wallpaper.panorama

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
@Keep
data class PanoramaWallpaperSetting(val photoUrl: String) : Parcelable
