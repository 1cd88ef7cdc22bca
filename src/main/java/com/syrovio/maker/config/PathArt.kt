/*
 * Holds one vector path's data with its color, size, bounds, rotation and scale, and serializes it
 * both to JSON, through PathArtJsonAdapter, and to a Parcel.
 */
package com.syrovio.maker.config

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PathArt(
    val pathData: String,
    val color: Int,
    val width: Int,
    val height: Int,
    val bounds: RectF = RectF(0f, 0f, 1f, 1f),
    val rotation: Float = 0f,
    val scale: Float = 1f
) : Art(4) {
    companion object {
        @JvmField
        val CREATOR = ArtCreator<PathArt>(24)

    }
    /**
     * Fields go into the Parcel in constructor order, so whatever reads them back must use the
     * same order and types.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pathData)
        out.writeInt(color)
        out.writeInt(width)
        out.writeInt(height)
        out.writeParcelable(bounds, flags)
        out.writeFloat(rotation)
        out.writeFloat(scale)
    }
}
