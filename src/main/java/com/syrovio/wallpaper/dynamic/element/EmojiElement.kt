/*
 * Holds one emoji drawing element: the emoji text and its text size, plus an optional shape,
 * count, start position, translation and rotation, the last six coming through ArtElement.
 * Instances move between Android components through Parcel, where the secondary constructor reads
 * back exactly what writeToParcel writes. They move to and from JSON through
 * EmojiElementJsonAdapter. Each nullable field is stored in the parcel as an int presence flag,
 * followed by the value only when the flag is nonzero.
 */
package com.syrovio.wallpaper.dynamic.element

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import element.ArtElement

@Keep
@JsonClass(generateAdapter = true)
data class EmojiElement(
    val emoji: String,
    val textSize: Float,
    val shape: Int? = null,
    override val count: Int? = null,
    override val initialX: Float? = null,
    override val initialY: Float? = null,
    override val tx: Float? = null,
    override val ty: Float? = null,
    override val rotation: Float? = null
) : ArtElement, Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, so a change to one order
     * must be made in the other, or every later field is read from the wrong place. Any nonzero
     * flag means a value follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emoji)
        parcel.writeFloat(textSize)

        // For shape = 3 this writes the ints 1 and 3, and for a null shape it writes only 0, so
        // the reader takes one int instead of two.
        if (shape == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(shape)
        }
        if (count == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        if (initialX == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(initialX)
        }
        if (initialY == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(initialY)
        }
        if (tx == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(tx)
        }
        if (ty == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(ty)
        }
        if (rotation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(rotation)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmojiElement> {
        override fun createFromParcel(parcel: Parcel): EmojiElement {
            return EmojiElement(parcel)
        }

        override fun newArray(size: Int): Array<EmojiElement?> {
            return arrayOfNulls(size)
        }
    }
}
