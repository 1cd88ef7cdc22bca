/*
 * Holds one image layer: an image url, its Power, and an optional Mask that defaults to null; it
 * can be parcelled and read from or written to JSON by Moshi.
 */
package com.syrovio.parallax.image.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class Layer(
    val url: String,
    val power: Power,
    val mask: Mask? = null
) : Parcelable
