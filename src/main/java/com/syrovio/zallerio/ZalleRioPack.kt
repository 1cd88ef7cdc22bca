/*
 * Holds a list of ZalleRio fonts and parcels it as a count followed by each font written through
 * ZalleRio's own writeToParcel, which CREATOR reverses through ZalleRio.CREATOR.
 */
package com.syrovio.zallerio

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ZalleRioPack(
  val coolFonts: List<ZalleRio>
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(coolFonts.size)
    coolFonts.forEach { zalleRio -> zalleRio.writeToParcel(parcel, flags) }
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<ZalleRioPack> = object : Parcelable.Creator<ZalleRioPack> {
      // The count comes first, then each font inline with no class name.
      override fun createFromParcel(parcel: Parcel): ZalleRioPack {
        val count = parcel.readInt()
        // Presizes the list to the count just read; the read order must match writeToParcel
        // exactly, or every later field comes out misaligned.
        val fonts = ArrayList<ZalleRio>(count)
        repeat(count) { fonts.add(ZalleRio.CREATOR.createFromParcel(parcel)) }
        return ZalleRioPack(fonts)
      }

      override fun newArray(size: Int): Array<ZalleRioPack?> = arrayOfNulls(size)
    }

  }

}
