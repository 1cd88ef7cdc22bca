package com.syrovio.maker.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import android.os.Parcelable.Creator
import com.squareup.moshi.JsonClass

/**
 * Base class for parcelable, JSON-serialisable art items; subclasses pass their own type.
 */
@Keep
@JsonClass(generateAdapter = true)
open class Art(val type: Int) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0
    /**
     * Writes only the type int, so a bare Art travels as that single value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<Art> = ArtCreator(18)
    }
}
