/*
 * Holds a required Background and an optional list of Art items. It is read and written as JSON
 * through its generated adapter, and written to a Parcel with the background first, inline.
 */
package com.syrovio.maker.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import android.os.Parcelable.Creator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ArtConfig(
    val background: Background,
    val arts: List<Art>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        background.writeToParcel(out, flags)
        // presence flag, then size and items
        if (arts == null) out.writeInt(0) else {
            out.writeInt(1)
            // A presence flag of 1 comes first, then the size, so an empty list writes 1 and then
            // 0.
            out.writeInt(arts!!.size)
            arts?.forEach { out.writeParcelable(it, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<ArtConfig> = ArtCreator(19)
    }
}
