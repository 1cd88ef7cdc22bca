/*
 * Declares a Moshi-serialised value with from and to strings plus defaulted show_interval,
 * ui_option and refill.
 */
package com.syrovio.adhub.config.lowercase

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LowerCaseAdShare(
    val from: String?,
    val to: String?,
    val show_interval: Long = 0,
    val ui_option: LowerCaseUiOption? = null,
    val refill: Int? = 0
)
