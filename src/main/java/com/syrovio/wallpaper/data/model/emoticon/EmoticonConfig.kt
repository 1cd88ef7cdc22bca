/*
 * Holds the whole list of emoticon groups. JSON is handled by EmoticonConfigJsonAdapter, and
 * parceling is done by hand. The parcel layout is a count followed by each Emoticon written
 * inline, so reading depends on Emoticon's own field order staying fixed.
 */
package com.syrovio.wallpaper.data.model.emoticon

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EmoticonConfig(val emoticons: List<Emoticon>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val s = emoticons.size
        // The reader uses this count to know how many Emoticon records follow. A count of zero
        // restores an empty list.
        parcel.writeInt(s)
        emoticons.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<EmoticonConfig> {
        override fun createFromParcel(parcel: Parcel): EmoticonConfig {
            return EmoticonConfig(arrayListOf<Emoticon>().also {
                val size = parcel.readInt()
                // Emoticons are written inline, without their class names
                for (i in 0 until size) {
                    it.add(Emoticon.CREATOR.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<EmoticonConfig?> {
            return arrayOfNulls(size)
        }
    }
}
