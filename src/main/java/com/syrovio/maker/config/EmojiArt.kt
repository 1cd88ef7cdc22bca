/*
 * An Art of type 1 that places an emoji string with bounds, rotation and scale. These default to
 * the unit rectangle, no rotation and a scale of 1.
 */
package com.syrovio.maker.config

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EmojiArt(
    val emoji: String,
    val bounds: RectF = RectF(0F, 0F, 1F, 1F),
    val rotation: Float = 0F,
    val scale: Float = 1F
) : Art(1) {

    override fun hashCode(): Int {
        var result = emoji.hashCode()
        result = 31 * result + bounds.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + scale.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmojiArt) return false
        if (emoji != other.emoji) return false
        if (bounds != other.bounds) return false
        // compareTo treats NaN as equal to itself and 0.0 as different from -0.0, consistent with
        // the Float hashCode used above.
        if (rotation.compareTo(other.rotation)!=0) return false
        if (scale.compareTo(other.scale)!=0) return false
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(emoji)
        // RectF is written as a nested Parcelable, so its class name goes into the parcel ahead of
        // its coordinates.
        out.writeParcelable(bounds, flags)
        out.writeFloat(rotation)
        out.writeFloat(scale)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmojiArt> = ArtCreator(21)
    }
}
