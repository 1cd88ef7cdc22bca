/*
 * Holds a wallpaper's settings: a background colour string, an optional background URL, three
 * optional element lists, a mode and two optional factors. It can travel as JSON through the
 * generated adapter or through a Parcel. writeToParcel writes the fields in a fixed order. Each
 * nullable list or float is preceded by an int flag, 0 for null and 1 for present.
 */
package com.syrovio.wallpaper.dynamic

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.syrovio.wallpaper.dynamic.element.ColorElement
import com.syrovio.wallpaper.dynamic.element.EmojiElement
import com.syrovio.wallpaper.dynamic.element.ImageElement
import com.squareup.moshi.JsonClass
import parcel.SettingParcelCreator

@Keep @JsonClass(generateAdapter = true)
data class DynamicWallpaperSetting(
    val bgColor: String,
    val bgUrl: String?,
    val colorElements: List<ColorElement>? = null,
    val imageElements: List<ImageElement>? = null,
    val emojiElements: List<EmojiElement>? = null,
    val mode: Int = 0,
    val kx: Float? = null,
    val ky: Float? = null,
) : Parcelable {
    /**
     * Reads a missing factor as 0f, so callers can do arithmetic without null checks; ky() does
     * the same.
     */
    fun kx() = kx ?: 0f
    fun ky() = ky ?: 0f

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bgColor)
        out.writeString(bgUrl)

        // A Parcel carries no field names, so a reader must take values in exactly this order.
        // Reading the flag first is what tells a null list apart from an empty one, which is
        // written as 1 followed by size 0.
        if (colorElements == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(colorElements.size)
            colorElements.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (imageElements == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(imageElements.size)
            imageElements.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (emojiElements == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(emojiElements.size)
            emojiElements.forEach {
                it.writeToParcel(out, flags)
            }
        }

        // mode is non-null, so it is written bare with no presence flag.
        out.writeInt(mode)

        if (kx == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeFloat(kx)
        }

        if (ky == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeFloat(ky)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicWallpaperSetting> = SettingParcelCreator(18)
    }
}
