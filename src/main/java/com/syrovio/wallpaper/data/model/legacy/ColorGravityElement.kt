/*
 * Holds the colour, the radius and the optional path text of a gravity element.
 */
package com.syrovio.wallpaper.data.model.legacy

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ColorGravityElement(
    val color: Int,
    val radius: Float,
    val pathData: String? = null
)
