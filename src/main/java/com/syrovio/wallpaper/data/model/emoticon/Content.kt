/*
 * Wraps one text string so it can move both through JSON, via ContentJsonAdapter, and through an
 * Android Parcel, where it is written and read back as a single string.
 */
package com.syrovio.wallpaper.data.model.emoticon

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Content(val content: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            // The non-null assertion throws if a null string sits at this position, so every
            // reader must stay in step with writeToParcel.
            return Content(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }
}
