/*
 * Holds a keyboard theme: a DynamicWallpaperSetting background, text and toolbar colors, an
 * optional lock, and optional title, thumbnail and preview strings. DynamicThemeJsonAdapter reads
 * and writes it as JSON, and writeToParcel flattens it to a Parcel in a fixed field order that
 * anything reading through CREATOR has to follow.
 */
package com.syrovio.keyboard.theme.dynamic

import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator
import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.Lock
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * toolbarColor falls back to keyTextColor when omitted, and the superclass flag is true only for a
 * non-null lock whose type is 1.
 */
@JsonClass(generateAdapter = true)
data class DynamicTheme(
    val keyboardBackground: DynamicWallpaperSetting,
    val keyTextColor: String,
    val toolbarColor: String = keyTextColor,
    val lock: Lock? = null,
    val source: String? = null,
    val zalleRio: ZalleRio? = null,
    val title:String? = null,
    val thumbUrl:String? = null,
    val thumbUrlGif:String? = null,
    val previewUrl:String? = null,
    val previewUrlGif:String? = null,
    val wallpaper: Wallpaper? = null
) :KeyboardTheme(11, lock!=null && lock.type==1 ){

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy, JSON and the
     * parcel, and starts null.
     */
    @Json(ignore = true)
    var keyBgDrawable: ColorDrawable? = null

    @Json(ignore = true)
    var pressedKeyBgDrawable: ColorDrawable? = null

    override fun sourceType(): String? {
        return source
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(keyboardBackground, flags)
        out.writeString(keyTextColor)
        out.writeString(toolbarColor)
        // The 0 or 1 marker lets a reader tell an absent lock from one whose fields follow.
        if (lock == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lock.writeToParcel(out, flags)
        }
        out.writeString(source)
        out.writeParcelable(zalleRio, flags)
        out.writeString(title)
        out.writeString(thumbUrl)
        out.writeString(thumbUrlGif)
        out.writeString(previewUrl)
        out.writeString(previewUrlGif)
        out.writeParcelable(wallpaper, flags)
    }

    companion object {
        @JvmField
        @Suppress("DEPRECATION")
        val CREATOR: Parcelable.Creator<DynamicTheme> = MultiParcelCreator(17)
    }
}
