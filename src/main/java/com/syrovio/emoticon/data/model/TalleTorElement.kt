/*
 * Holds a title with a list of strings that can be passed through an Android Parcel and read from
 * or written to JSON by a generated Moshi adapter. The parcel holds the title, then the list.
 */
package com.syrovio.emoticon.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TalleTorElement(
    val title: String,
    val elements: List<String>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TalleTorElement> = object : Parcelable.Creator<TalleTorElement> {
            // Reads fields in the order writeToParcel wrote them; a null title read from the
            // parcel throws NullPointerException through the !! assertion.
            override fun createFromParcel(parcel: Parcel): TalleTorElement = TalleTorElement(
                title = parcel.readString()!!, elements = ArrayList<String>()
                    .apply { parcel.readStringList(this) }
            )

            override fun newArray(size: Int): Array<TalleTorElement?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeStringList(elements)
    }
}
