/*
 * Describes one emoticon group: a title, a description, its Content items and an optional Lock.
 * JSON goes through EmoticonJsonAdapter. The parcel form is written by writeToParcel and read by
 * CREATOR, which must take the fields in exactly the written order: title, desc, item count, each
 * item, then the lock.
 */
package com.syrovio.wallpaper.data.model.emoticon

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.syrovio.wallpaper.data.model.Lock
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Emoticon(
        val title: String,
        val desc: String,
        val contents: List<Content>,
        val lock: Lock? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        // The count comes first so the reader knows how many inline Content records to pull. For
        // example, 3 here means three strings follow before the lock.
        parcel.writeInt(contents.size)
        contents.forEach {
            it.writeToParcel(parcel, flags)
        }
        // writeParcelable also records the class name, or a null marker when lock is null, so
        // readParcelable can give back null for a missing lock.
        parcel.writeParcelable(lock, flags)
    }

    companion object {
        const val TYPE_KAOMOJI = 0
        const val TYPE_TALLETOR = 1
        const val TYPE_QUOTE = 2
        const val TYPE_GREETING = 4

        @JvmField
        val CREATOR: Parcelable.Creator<Emoticon> = object : Parcelable.Creator<Emoticon> {
            override fun createFromParcel(parcel: Parcel): Emoticon {
                // A null string read back becomes an empty string, so title and desc are never
                // null after unparceling.
                val title = parcel.readString() ?: ""
                val desc = parcel.readString() ?: ""
                val contentSize = parcel.readInt()
                val list = mutableListOf<Content>()

                // Contents are written inline, without their class names
                for (i in 0 until contentSize) {
                    list.add(Content.CREATOR.createFromParcel(parcel))
                }
                val lock = parcel.readParcelable<Lock>(Lock::class.java.classLoader)
                return Emoticon(title, desc, list, lock)
            }

            override fun newArray(size: Int): Array<Emoticon?> {
                return arrayOfNulls(size)
            }
        }
    }
}
