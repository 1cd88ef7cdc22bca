/*
 * A Parcelable pair of an optional class name and an extras bundle.
 */
package app.loader

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import parcel.SettingParcelCreator

data class IntentPack(
        val extras: Bundle?,
        val className: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes className first and then extras, so the reader must read them in the same order.
        parcel.writeString(className)
        parcel.writeBundle(extras)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        // Each null field counts as 0; the result is 31 times the name hash plus the extras hash.
        return (className?.hashCode() ?: 0) * 31 + (extras?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "IntentPack(className=$className, extras=$extras)"
    }

    companion object {
        /**
         * A static field, so the Android parcel framework can find CREATOR by reflection.
         */
        @JvmField
        val CREATOR = SettingParcelCreator<IntentPack>(20)
    }
}
