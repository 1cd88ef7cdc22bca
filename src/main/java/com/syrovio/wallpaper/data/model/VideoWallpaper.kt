package com.syrovio.wallpaper.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * This class represents a video wallpaper
 *
 * @property url the video url
 * @property previewUrl the url of a preview video
 * @property thumbUrl the url of a thumbnail
 * @property title the optional title of the video
 * @property lock the optional Lock that locks the wallpaper
 * @property source the optional source of the wallpaper
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class VideoWallpaper public constructor(
    public val url: String,
    public val previewUrl: String? = null,
    public val thumbUrl: String? = null,
    public val title: String? = null,
    public val lock: Lock? = null,
    public val source: String? = null,
    // type 4: video wallpaper; a lock of type 1 is a video lock
) : Wallpaper(4, lock?.type == 1), Parcelable {
    /**
     * Returns the source given at construction, or null when none was given, as the base default
     * does.
     */
    override fun sourceType(): String? = source
}
