package com.syrovio.wallpaper.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.syrovio.maker.config.ArtConfig
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A wallpaper drawn from an art maker config. Passes 9, and passes true only when lock is
 * non-null with type 1.
 */
@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class ArtWallpaper(
    val artConfig: ArtConfig,
    val title: String? = null,
    val lock: Lock? = null,
    val source: String? = null
) : Wallpaper(9, lock?.type == 1), Parcelable {

    override fun sourceType() = source
}
