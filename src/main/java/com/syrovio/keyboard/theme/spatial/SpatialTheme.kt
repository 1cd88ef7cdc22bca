/*
 * Holds a keyboard theme with a spatial wallpaper setting as its background, key text and toolbar
 * colors, and optional lock, source and preview fields; it can be parceled and mapped to JSON.
 * KeyboardTheme receives the constant 6 and a flag that is true only when lock is non-null with
 * type 1.
 */
package com.syrovio.keyboard.theme.spatial

import android.graphics.drawable.ColorDrawable

import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.Lock
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.spatial.SpatialWallpaperSetting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Omitting toolbarColor copies keyTextColor into it.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SpatialTheme @JvmOverloads constructor(
    val keyboardBackground: SpatialWallpaperSetting,
    val keyTextColor: String,
    val toolbarColor: String = keyTextColor,
    val lock: Lock? = null,
    val source: String? = null,
    val zalleRio: ZalleRio? = null,
    val title: String? = null,
    val thumbUrl: String? = null,
    val thumbUrlGif: String? = null,
    val previewUrl: String? = null,
    val previewUrlGif: String? = null,
    val wallpaper: Wallpaper? = null,

) : KeyboardTheme(6, lock?.type == 1) {

    /**
     * Left out of both the parcel and the JSON, so it is null after unparceling or decoding until
     * assigned again; the same holds for pressedKeyBgDrawable.
     */
    @IgnoredOnParcel
    @Json(ignore = true)
    var keyBgDrawable: ColorDrawable? = null


    @IgnoredOnParcel
    @Json(ignore = true)
    var pressedKeyBgDrawable: ColorDrawable? = null


    override fun sourceType(): String? = source


}
