package com.syrovio.wallpaper.data.model.api.parallax

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Both fields are required; ItemJsonAdapter throws if either is absent or null.
 */
@Keep @JsonClass(generateAdapter = true) data class Item(
  val id: Int,
  val variations: Variations
)
