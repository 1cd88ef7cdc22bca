/*
 * Describes an image made of a background color string, an ordered list of Layers and a thumbnail
 * string; it can be parcelled and read from or written to JSON by Moshi.
 */
package com.syrovio.parallax.image.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class ParallaxImage(
    val bgColor: String,
    val layers: List<Layer>,
    val thumbnail: String
) : Parcelable
