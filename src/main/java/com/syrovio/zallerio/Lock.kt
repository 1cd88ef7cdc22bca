/*
 * Wraps one integer lock type, with two named constants, and carries it through JSON and through a
 * Parcel, where writeToParcel and CREATOR must keep the same one-int layout.
 */
package com.syrovio.zallerio

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Lock(
  val type: Int
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(type)
  }

  companion object {

    const val LOCK_NONE = 0
    const val LOCK_VIDEO = 1

    @JvmField val VIDEO = Lock(LOCK_VIDEO)
    private val DEFAULT = Lock(LOCK_NONE)

    @JvmField val CREATOR: Parcelable.Creator<Lock> = object : Parcelable.Creator<Lock> {
      // Reads back exactly the one int that writeToParcel writes; any int is accepted, not only
      // the two constants.
      override fun createFromParcel(parcel: Parcel): Lock = Lock(parcel.readInt())

      override fun newArray(size: Int): Array<Lock?> = arrayOfNulls(size)
    }

  }

}
