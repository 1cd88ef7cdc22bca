/*
 * Non-null ad unit whose toString spells out its integer format code as a readable name.
 */
package com.syrovio.adhub.config

import androidx.annotation.Keep

@Keep
data class AdUnit(
    val source: String,
    val format: Int,
    val priority: Int = 0,
    val value: String,
    val refill: Boolean
) {
    /**
     * Codes outside 0 to 6 print as Unknown Format, and value is wrapped in single quotes.
     */
    override fun toString(): String {
        // Readable name of the ad format code
        val formatName = when (format) {
            // For example, format 4 prints as format=NATIVE.
            0 -> "INTERSTITIAL"
            1 -> "REWARDED_VIDEO"
            2 -> "APP_OPEN"
            3 -> "REWARDED_INTERSTITIAL"
            4 -> "NATIVE"
            5 -> "NATIVE_INTER"
            6 -> "BANNER"
            else -> "Unknown Format"
        }
        return "AdUnit(source=$source, format=$formatName, priority=$priority, value='$value', refill=$refill)"
    }
}
