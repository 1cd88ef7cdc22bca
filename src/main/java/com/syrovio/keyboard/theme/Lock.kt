/*
 * Represents a theme lock as a single integer type, with LOCK_NONE and LOCK_VIDEO values and a
 * shared VIDEO instance; it goes to JSON through its adapter and into parcels as one int.
 */
package com.syrovio.keyboard.theme

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import app.parcel.MultiParcelCreator

@JsonClass(generateAdapter = true)
@Keep
data class Lock(
    val type: Int
) : Parcelable {
    override fun toString(): String {
        return "Lock(" +
            "type=" + this.type +
            ')'
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality and hashCode both rest on type alone, so Lock(1) equals VIDEO.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Lock) {
            return false
        }
        return this.type == other.type
    }

    override fun hashCode(): Int {
        return this.type
    }

    /**
     * Only type is written, so the reading side must consume exactly one int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.type)
    }

    companion object {
        const val LOCK_NONE: Int = 0
        const val LOCK_VIDEO: Int = 1

        @JvmField
        val CREATOR: Parcelable.Creator<Lock> = MultiParcelCreator(16)
        private val DEFAULT = Lock(0)

        /**
         * Shared instance whose type equals LOCK_VIDEO.
         */
        @JvmField
        val VIDEO = Lock(1)
    }
}
