/*
 * Holds one image drawing element, identified by a url, with the same optional shape, count, start
 * position, translation and rotation as the emoji element. It passes between Android components
 * through Parcel, and the secondary constructor and writeToParcel share one layout. The url string
 * comes first, and then each nullable field follows as an int flag, 0 for null and 1 when the
 * value comes next.
 */
package com.syrovio.wallpaper.dynamic.element

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import element.ArtElement

@Keep
@JsonClass(generateAdapter = true)
data class ImageElement(
    val url: String,
    val shape: Int? = null,
    override val count: Int? = null,
    override val initialX: Float? = null,
    override val initialY: Float? = null,
    override val tx: Float? = null,
    override val ty: Float? = null,
    override val rotation: Float? = null
) : ArtElement, Parcelable {
    /**
     * A parcel has no field names, so the arguments are read in the order writeToParcel wrote
     * them. A nonzero flag reads the value, and any mismatch shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // shape = 2 becomes the ints 1 and 2, while a null shape becomes a single 0.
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

    /**
     * Lets Android rebuild single instances and arrays of this type from a parcel, and
     * createFromParcel hands the work to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ImageElement> {
        override fun createFromParcel(parcel: Parcel): ImageElement {
            return ImageElement(parcel)
        }

        override fun newArray(size: Int): Array<ImageElement?> {
            return arrayOfNulls(size)
        }
    }
}
