/*
 * Describes a background by a colour array, an orientation number, an optional url and an optional
 * blur radius, writable to JSON and to a Parcel. Equality and hashing are written by hand because
 * array fields would otherwise be compared by identity rather than contents.
 */
package com.syrovio.maker.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import android.os.Parcelable.Creator
import com.squareup.moshi.JsonClass
import java.util.Arrays

@JsonClass(generateAdapter = true)
@Keep
data class Background(
    val colors: IntArray,
    val orientation: Int = 0,
    val url: String? = null,
    val blurRadius: Float? = null
) : Parcelable {

    override fun toString(): String {
        return "Background(colors=${Arrays.toString(colors)}, orientation=$orientation, url=$url)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Background) return false
        if (!colors.contentEquals(other.colors)) return false
        if (orientation != other.orientation) return false
        if (url != other.url) return false
        if (blurRadius != other.blurRadius) return false
        return true
    }

    override fun hashCode(): Int {
        // Mirrors equals, using contentHashCode for the array and 0 for a null url or blurRadius,
        // so equal values hash alike.
        var result = colors.contentHashCode()
        result = 31 * result + orientation
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (blurRadius?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeIntArray(colors)
        out.writeInt(orientation)
        out.writeString(url)
        // Nullable float: flag 0 for null, otherwise 1 followed by the value, so a reader must
        // check the flag first.
        if (blurRadius == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeFloat(blurRadius)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<Background> = ArtCreator(20)
    }
}
