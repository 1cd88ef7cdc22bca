/*
 * Generic wrapper whose single payload sits under the JSON name "data".
 */
package com.syrovio.wallpaper.data.model.api

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true) data class ApiResponse<R>(
  val data: R
)
