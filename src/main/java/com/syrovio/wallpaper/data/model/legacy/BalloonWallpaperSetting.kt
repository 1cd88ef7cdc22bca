/*
 * Holds the background and three optional element lists of a balloon wallpaper, in the form that
 * is converted to and from JSON.
 */
package com.syrovio.wallpaper.data.model.legacy

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The colour list is read from and written to the JSON key "balloons", not its property name.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BalloonWallpaperSetting(
    val bgColor: Int,
    val bgUrl: String?,
    @param:Json(name = "balloons") val colorGravityElements: List<ColorElement>? = null,
    val imageGravityElements: List<ImageElement>? = null,
    val emojiGravityElements: List<EmojiElement>? = null

)
