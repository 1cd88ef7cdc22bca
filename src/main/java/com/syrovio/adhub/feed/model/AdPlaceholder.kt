/*
 * An empty object that the Keep annotation preserves; it holds no state.
 */
package com.syrovio.adhub.feed.model

import androidx.annotation.Keep

@Keep
object AdPlaceholder {
}
