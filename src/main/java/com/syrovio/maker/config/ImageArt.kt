/*
 * Describes an image by URL together with a scale type stored as an ImageView.ScaleType ordinal, a
 * bounds rectangle, a rotation and a scale, and passes 2 to Art. It can be sent through a Parcel
 * and, through the generated Moshi adapter, to JSON.
 */
package com.syrovio.maker.config

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ImageArt(
  val url: String,
  val scaleType: Int = ImageView.ScaleType.FIT_CENTER.ordinal,
  val bounds: RectF = RectF(0f, 0f, 1f, 1f),
  val rotation: Float = 0f,
  val scale: Float = 1f,
) : Art(2) {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(url)
      writeInt(scaleType)
      writeParcelable(bounds, flags)
      writeFloat(rotation)
      writeFloat(scale)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ImageArt> = object : Parcelable.Creator<ImageArt> {
      // Reads the fields in exactly the order writeToParcel writes them; a null url or bounds
      // makes the !! throw.
      override fun createFromParcel(source: Parcel): ImageArt = ImageArt(
        url = source.readString()!!,
        scaleType = source.readInt(),
        bounds = source.readParcelable(RectF::class.java.classLoader)!!,
        rotation = source.readFloat(),
        scale = source.readFloat())

      override fun newArray(size: Int): Array<ImageArt?> = arrayOfNulls(size)
    }
  }
}
