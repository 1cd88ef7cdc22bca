/*
 * Pairs a from and a to value with an interval, an optional UI option and a refill value.
 */
package com.syrovio.adhub.config

import androidx.annotation.Keep

@Keep
data class AdShare(
    val from: String?,
    val to: String?,
    val showInterval: Long = 0,
    val uiOption: UiOption? = null,
    val refill: Int?=0
)
