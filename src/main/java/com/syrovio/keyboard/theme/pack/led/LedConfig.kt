/*
 * Holds four per-key-part flags that Moshi reads from JSON through the generated adapter and that
 * Android components pass around as a Parcelable.
 */
package com.syrovio.keyboard.theme.pack.led

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.parcel.MultiParcelCreator

@JsonClass(generateAdapter = true)
data class LedConfig(
        val penetrateKeyBg : Boolean,
        val penetrateKeyLabel : Boolean,
        val penetrateKeyHint : Boolean,
        val penetrateKeyIcon : Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag becomes an int, 1 for true and 0 for false, in declaration order, so any reader of
     * the parcel must take four ints in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (penetrateKeyBg) 1 else 0)
        out.writeInt(if (penetrateKeyLabel) 1 else 0)
        out.writeInt(if (penetrateKeyHint) 1 else 0)
        out.writeInt(if (penetrateKeyIcon) 1 else 0)
    }

    companion object {

        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<LedConfig> = MultiParcelCreator(21)
    }

}
