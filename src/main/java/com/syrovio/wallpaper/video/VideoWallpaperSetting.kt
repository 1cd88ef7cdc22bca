/*
 * Holds a single video URL as a value that Moshi can serialize to JSON and that Android can pass
 * through a Parcel. The parcel side writes and reads that one string in the same order.
 */
package com.syrovio.wallpaper.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VideoWallpaperSetting(
    val videoUrl: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoWallpaperSetting> = object : Parcelable.Creator<VideoWallpaperSetting> {
            // Throws NullPointerException if the parcel holds a null string at this position.
            override fun createFromParcel(parcel: Parcel): VideoWallpaperSetting =
                VideoWallpaperSetting(parcel.readString()!!)

            override fun newArray(size: Int): Array<VideoWallpaperSetting?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(videoUrl)
    }
}
