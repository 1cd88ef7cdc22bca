/*
 * Photo wallpaper record that is parcelable and mapped to JSON, with a required url and four
 * optional fields. The base class receives 3 and whether lock type equals 1.
 */
package com.syrovio.wallpaper.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class PhotoWallpaper(
    val url: String,
    val thumb: String? = null,
    val title: String? = null,
    val lock: Lock? = null,
    val source: String? = null
) : Wallpaper(3, lock?.type == 1), Parcelable {

    override fun sourceType() = source
}
