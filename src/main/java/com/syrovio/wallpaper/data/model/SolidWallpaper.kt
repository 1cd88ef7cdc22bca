/*
 * Solid-colour wallpaper record with a required color and optional lock and source. The base class
 * receives 1 and whether lock type equals 1.
 */
package com.syrovio.wallpaper.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SolidWallpaper(val color: Int, val lock: Lock? = null, val source: String? = null) :
    Wallpaper(1, lock?.type == 1) {

    override fun sourceType() = source
}
