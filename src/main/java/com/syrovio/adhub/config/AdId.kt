/*
 * Nullable description of one ad identifier; priority and refill default to zero.
 */
package com.syrovio.adhub.config

import androidx.annotation.Keep

@Keep
data class AdId(
    val format: Int?,
    val value: String?,
    val priority: Int?=0,
    val source: String?,
    val refill: Int?=0
)
