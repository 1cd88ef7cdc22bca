/*
 * Holds an emoji string and its text size, both required and non-null.
 */
package com.syrovio.wallpaper.data.model.legacy

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EmojiGravityElement(val emoji: String, val textSize: Float)
