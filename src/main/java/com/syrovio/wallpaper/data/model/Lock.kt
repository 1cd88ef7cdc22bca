/*
 * Holds a lock type as a single int that can travel through a Parcel or JSON. Shared DEFAULT and
 * VIDEO instances cover the two named constants, though any int is accepted.
 */
package com.syrovio.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Lock(val type: Int) : Parcelable {
    companion object {
        const val LOCK_NONE = 0
        const val LOCK_VIDEO = 1

        @JvmField
        val DEFAULT = Lock(LOCK_NONE)

        @JvmField
        val VIDEO = Lock(LOCK_VIDEO)

        @JvmField
        val CREATOR: Parcelable.Creator<Lock> = object : Parcelable.Creator<Lock> {
            // Reads back the one int that writeToParcel writes.
            override fun createFromParcel(parcel: Parcel): Lock = Lock(parcel.readInt())

            override fun newArray(size: Int): Array<Lock?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeInt(type)
    }

}
