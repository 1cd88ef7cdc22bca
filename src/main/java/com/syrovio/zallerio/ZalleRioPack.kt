package com.syrovio.zallerio

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import app.parcel.MultiParcelCreator

@Keep
@JsonClass(generateAdapter = true)
data class ZalleRioPack(
  val coolFonts: List<ZalleRio>
) : Parcelable {

  /**
   * The size goes first so a reader knows how many fonts follow, in list order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(coolFonts.size)
    coolFonts.forEach { zalleRio -> zalleRio.writeToParcel(parcel, flags) }
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField val CREATOR = MultiParcelCreator<ZalleRioPack>(13)

  }

}
