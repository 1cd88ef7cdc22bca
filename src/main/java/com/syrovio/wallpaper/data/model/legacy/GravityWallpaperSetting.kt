/*
 * Holds a background color, an optional background URL and three optional lists of color, image
 * and emoji gravity elements.
 */
package com.syrovio.wallpaper.data.model.legacy

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GravityWallpaperSetting(
    val bgColor: Int,
    val bgUrl: String?,
    val colorGravityElements: List<ColorGravityElement>?,
    val imageGravityElements: List<ImageGravityElement>?,
    val emojiGravityElements: List<EmojiGravityElement>?
)
