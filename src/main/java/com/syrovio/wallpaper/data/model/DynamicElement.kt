/*
 * Holds one dynamic element: a thumbnail URL, its image elements and a title, plus optional
 * categories and lock. Moshi reads it from JSON, and it can be passed in Android parcels.
 */
package com.syrovio.wallpaper.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.syrovio.wallpaper.dynamic.element.ImageElement
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class DynamicElement(
    val thumbUrl: String,
    val imageElements: List<ImageElement>,
    val title: String,
    val categories: List<String>? = null,
    val lock: Lock? = null,
) : Parcelable
