/*
 * Holds an emoji with an integer pattern and passes 3 to Art; it can be written to a Parcel and,
 * through its generated Moshi adapter, to JSON. writeToParcel and CREATOR must keep the same field
 * order, emoji then pattern.
 */
package com.syrovio.maker.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EmojiPatternArt(
  val emoji: String,
  val pattern: Int = 0,
) : Art(3) {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(emoji)
      writeInt(pattern)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<EmojiPatternArt> = object : Parcelable.Creator<EmojiPatternArt> {
      // A null string in the parcel makes the !! throw.
      override fun createFromParcel(source: Parcel): EmojiPatternArt = EmojiPatternArt(
        emoji = source.readString()!!,
        pattern = source.readInt())

      override fun newArray(size: Int): Array<EmojiPatternArt?> = arrayOfNulls(size)
    }
  }
}
