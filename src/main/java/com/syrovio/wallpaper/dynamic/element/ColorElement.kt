/*
 * Holds one element's values (color string, width and height, and optional shape, path data,
 * count, initial position, tx, ty and rotation) as an immutable value. It travels as JSON through
 * the generated Moshi adapter and between Android components as a Parcel. writeToParcel and the
 * private Parcel constructor together define one format, so they must list fields in the same
 * order; CREATOR is the entry point Android uses to rebuild instances.
 */
package com.syrovio.wallpaper.dynamic.element

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import element.ArtElement
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ColorElement(
    val color: String,
    val width: Float,
    val height: Float = width,
    val shape: Int? = null,
    val pathData: String? = null,
    override val count: Int? = null,
    override val initialX: Float? = null,
    override val initialY: Float? = null,
    override val tx: Float? = null,
    override val ty: Float? = null,
    override val rotation: Float? = null,
) : ArtElement, Parcelable {

    // Nullable values are prefixed with a presence flag (0 = null, 1 = present).
    private constructor(parcel: Parcel) : this(
        color = parcel.readString()!!,
        width = parcel.readFloat(),
        height = parcel.readFloat(),
        shape = if (parcel.readInt() == 0) null else parcel.readInt(),
        pathData = parcel.readString(),
        count = if (parcel.readInt() == 0) null else parcel.readInt(),
        initialX = if (parcel.readInt() == 0) null else parcel.readFloat(),
        initialY = if (parcel.readInt() == 0) null else parcel.readFloat(),
        tx = if (parcel.readInt() == 0) null else parcel.readFloat(),
        ty = if (parcel.readInt() == 0) null else parcel.readFloat(),
        rotation = if (parcel.readInt() == 0) null else parcel.readFloat()
    )

    /**
     * Fields go out in the exact order the Parcel constructor reads them, and each nullable number
     * is preceded by a flag. For example, shape null and count 3 write 0, then pathData, then 1
     * and 3.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeFloat(width)
        parcel.writeFloat(height)
        if (shape == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(shape)
        }
        // No flag is needed here because Parcel.writeString encodes null itself and readString
        // returns it.
        parcel.writeString(pathData)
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

    companion object CREATOR : Parcelable.Creator<ColorElement> {
        override fun createFromParcel(parcel: Parcel): ColorElement {
            return ColorElement(parcel)
        }

        override fun newArray(size: Int): Array<ColorElement?> {
            return arrayOfNulls(size)
        }
    }

}
