/*
 * Holds a mutable x and y float pair used as the power of a Layer or Mask; it can be parcelled and
 * read from or written to JSON.
 */
package com.syrovio.parallax.image.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class Power(
    var x: Float,
    var y: Float
) : Parcelable
