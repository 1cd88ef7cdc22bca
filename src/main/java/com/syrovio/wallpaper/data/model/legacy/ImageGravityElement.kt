/*
 * Element type of the imageGravityElements list, holding one non-null url.
 */
package com.syrovio.wallpaper.data.model.legacy

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ImageGravityElement(val url: String)
