/*
 * Holds a shadow's radius, x and y offsets and color. It can be written to a Parcel in declaration
 * order or to JSON through ShadowJsonAdapter.
 */
package com.syrovio.maker.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Shadow(
    val radius: Float,
    val dx: Float,
    val dy: Float,
    val shadowColor: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Whatever reads the Parcel back must use this order: three floats, then an int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(radius)
        out.writeFloat(dx)
        out.writeFloat(dy)
        out.writeInt(shadowColor)
    }

    companion object {
        @JvmField
        val CREATOR = ArtCreator<Shadow>(25)

    }
}
