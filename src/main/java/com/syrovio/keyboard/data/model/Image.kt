/*
 * Holds one image entry that Moshi reads from JSON and that is passed through Parcels.
 * writeToParcel writes url, thumb and title, then 0 or 1 for whether a lock follows, so
 * ImageCreator must read the fields back in that same order. COLOR_BG and GALLERY_BG are fixed
 * entries with an empty url, told apart only by title.
 */
package com.syrovio.keyboard.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.syrovio.wallpaper.data.model.Lock
import com.squareup.moshi.JsonClass
import keyboard.ImageCreator

@Keep
@JsonClass(generateAdapter = true)
data class Image(
    val url: String,
    val thumb: String? = null,
    val title: String? = null,
    val lock: Lock? = null
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(thumb)
        out.writeString(title)
        if (lock == null) {
            out.writeInt(0)
        } else {
            // The flag lets the reader know whether lock data follows before it tries to read it.
            out.writeInt(1)
            lock.writeToParcel(out, flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ImageCreator()
        @JvmField
        val COLOR_BG = Image(url = "", title = "color")
        @JvmField
        val GALLERY_BG = Image(url = "", title = "gallery")
    }

}
