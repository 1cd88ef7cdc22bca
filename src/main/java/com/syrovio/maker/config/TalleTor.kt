/*
 * Holds one piece of styled, positioned text as an immutable data class that extends Art. It can
 * be sent through an Android Parcel, using the secondary constructor and writeToParcel, which must
 * handle the fields in the same order. It can also be turned to and from JSON by the Moshi adapter
 * generated for it.
 */
package com.syrovio.maker.config

import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.util.DensityUtils
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TalleTor(
    val text: String,
    val textColor: Int = Color.DKGRAY,
    val textSize: Float = DensityUtils.dp(28),
    val align: Paint.Align = Paint.Align.LEFT,
    val centerX: Float = 0.5f,
    val centerY: Float = 0.5f,
    val rotation: Float = 0.0f,
    val scale: Float = 1f,
    val shadow: Shadow? = null,
): Art(0), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. A null text becomes an empty
     * string and a null align name falls back to LEFT, but an unrecognized name makes valueOf
     * throw.
     */
    constructor(parcel: Parcel) : this(
        text = parcel.readString() ?: "",
        textColor = parcel.readInt(),
        textSize = parcel.readFloat(),
        align = Paint.Align.valueOf(parcel.readString() ?: Paint.Align.LEFT.name),
        centerX = parcel.readFloat(),
        centerY = parcel.readFloat(),
        rotation = parcel.readFloat(),
        scale = parcel.readFloat(),
        shadow = if (parcel.readInt() == 1) Shadow.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(text)
        writeInt(textColor)
        writeFloat(textSize)
        writeString(align.name)
        writeFloat(centerX)
        writeFloat(centerY)
        writeFloat(rotation)
        writeFloat(scale)
        // A 0 or 1 flag tells the reading constructor whether Shadow's parcel data follows.
        if (shadow == null) {
            writeInt(0)
        } else {
            writeInt(1)
            shadow.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<TalleTor> {
            override fun createFromParcel(parcel: Parcel) = TalleTor(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TalleTor>(size)
        }
    }
}
