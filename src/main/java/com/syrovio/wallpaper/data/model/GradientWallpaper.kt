/*
 * Models a gradient wallpaper as a color array, an orientation, an optional lock and an optional
 * source, and passes the base class 2 plus a flag that is true only for a LOCK_VIDEO lock.
 */
package com.syrovio.wallpaper.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GradientWallpaper(
    val colors: IntArray,
    val orientation: Int,
    val lock: Lock? = null,
    val source: String? = null
) : Wallpaper(2, lock?.type == Lock.LOCK_VIDEO) {
    override fun sourceType() = source

    override fun toString(): String {
        return "GradientWallpaper(colors=${colors.contentToString()}, orientation=$orientation, lock=$lock, source=$source)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GradientWallpaper) return false
        if (!super.equals(other)) return false

        // Arrays compare by reference, so colors is checked by content; source is left out here
        // and in hashCode, which keeps the two consistent.
        if (!colors.contentEquals(other.colors)) return false
        if (orientation != other.orientation) return false
        if (lock != other.lock) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + colors.contentHashCode()
        result = 31 * result + orientation
        result = 31 * result + (lock?.hashCode() ?: 0)
        return result
    }
}
