/*
 * Settings for one ad placement keyed by oid, holding nested lists of ad identifiers.
 */
package com.syrovio.adhub.config

import androidx.annotation.Keep

/**
 * Only showInterval is non-null; the other settings default to null, one or zero.
 */
@Keep
data class AdPosition(
    val oid: String?,
    val ads: List<List<AdId>>?,
    val format: Int? = null,
    val count: Int?=1,
    val refill: Int?=0,
    val loadStrategy: Int?=0,
    val timeout: Long?=0,
    val scatterLoading: Int?=0,
    val showInterval: Long = 0,
    val uiOption: UiOption? = null
)
