/*
 * Declares a Moshi-serialised UI option holding a layout number, 0 by default.
 */
package com.syrovio.adhub.config.lowercase

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LowerCaseUiOption(
    val layout: Int = 0
)
