/*
 * A category number paired with a title; both fields are required.
 */
package com.syrovio.wallpaper.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Tab public constructor(
    public val category: Int,
    public val title: String,
)
