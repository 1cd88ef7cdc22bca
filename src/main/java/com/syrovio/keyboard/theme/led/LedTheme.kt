/*
 * Describes an LED keyboard theme as an immutable data class that Moshi converts to and from JSON
 * through LedThemeJsonAdapter and that Android can write to a Parcel. The color list, numeric
 * effect settings and key shape have defaults. Background, toolbar, lock, source, preview and
 * wallpaper data stay null unless they are supplied. The superclass gets a flag computed from the
 * lock.
 */
package com.syrovio.keyboard.theme.led

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.Lock
import com.syrovio.wallpaper.data.model.Wallpaper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.parcel.MultiParcelCreator
import app.util.DensityUtils

/**
 * In the super call, the lock flag is true only when lock is non-null and its type equals 1. The
 * keyStrokeWidth default rounds to the nearest pixel: for example, if one dp is 2.75px, then (2.75
 * + 0.5).toInt() gives 3.
 */
@JsonClass(generateAdapter = true)
data class LedTheme @JvmOverloads constructor(
    val colors: String = "#FF0201,#FF7D02,#FCFF04,#01FF03,#01FFFF,#2D0FFF,#FF00FF",
    val degree: Float = 0F,
    val range: Float = 50f,
    val speed: Float = 50f,
    val centerX: Float = 0.5f,
    val centerY: Float = 0.5f,
    val ledType: Int = 2,
    val keyStyle: Int = 2,
    val keyRadius: Float = DensityUtils.dpToPx(5),
    val keyStrokeWidth: Int = (1f * DensityUtils.dpToPx(1) + 0.5f).toInt(),
    val keyboardBgColor: String? = null,
    val keyboardBgUrl: String? = null,
    val toolbarColor: String? = null,
    val lock: Lock? = null,
    val source: String? = null,
    val zalleRio: ZalleRio? = null,
    val title: String? = null,
    val thumbUrl: String? = null,
    val thumbUrlGif: String? = null,
    val previewUrl: String? = null,
    val previewUrlGif: String? = null,
    val wallpaper: Wallpaper? = null
) : KeyboardTheme(
    101,
    lock != null && lock.type == 1
) {

    /**
     * These drawables are declared outside the constructor, so JSON, the parcel, equals, hashCode
     * and copy all leave them out, and each new instance starts with null.
     */
    @Json(ignore = true)
    var keyBgDrawable: GradientDrawable? = null

    @Json(ignore = true)
    var pressedKeyBgDrawable: Drawable? = null

    override fun sourceType(): String? = source

    /**
     * Fields are written in constructor order with no names, so whatever reads this parcel must
     * take them back in exactly this sequence and with the same types.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(colors)
        out.writeFloat(degree)
        out.writeFloat(range)
        out.writeFloat(speed)
        out.writeFloat(centerX)
        out.writeFloat(centerY)
        out.writeInt(ledType)
        out.writeInt(keyStyle)
        out.writeFloat(keyRadius)
        out.writeInt(keyStrokeWidth)
        out.writeString(keyboardBgColor)
        out.writeString(keyboardBgUrl)
        out.writeString(toolbarColor)
        // A leading 0/1 flag marks whether a lock follows
        if (lock == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lock.writeToParcel(out, flags)
        }
        out.writeString(source)
        // writeParcelable also accepts null, so a missing zalleRio or wallpaper takes a slot in
        // the stream and keeps later positions aligned.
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
        val CREATOR: Parcelable.Creator<LedTheme> = MultiParcelCreator(18)
    }
}
