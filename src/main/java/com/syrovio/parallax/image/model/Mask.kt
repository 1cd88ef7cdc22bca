/*
 * Holds a mask image url and its Power; it can be parcelled and read from or written to JSON by
 * Moshi.
 */
package com.syrovio.parallax.image.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class Mask(
    val url: String,
    val power: Power
) : Parcelable
