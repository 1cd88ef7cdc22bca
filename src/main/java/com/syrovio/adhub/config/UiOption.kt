/*
 * Holds a single layout integer, which is zero when not given.
 */
package com.syrovio.adhub.config

import androidx.annotation.Keep

@Keep
data class UiOption (
    val layout: Int = 0
)
