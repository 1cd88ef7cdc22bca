package com.syrovio.wallpaper.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Base class for all wallpapers
 *
 * @property type the type identifier
 * @property hasVideoLock flag indicating whether wallpaper has a video lock
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
public open class Wallpaper public constructor(
    public val type: Int,
    /** the flag indicating whether wallpaper has a video lock */
    @Json(ignore = true)
    public val hasVideoLock: Boolean = false,
) : Parcelable {
    /**
     * Zero declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Equality rests on type alone, so two instances with the same type are equal whatever else
     * differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Wallpaper) return false
        return type == other.type
    }

    /**
     * Returning type keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = type

    /** Subclasses override to supply their source. */
    public open fun sourceType(): String? = null

    public override fun toString(): String = "Wallpaper(type=$type, hasVideoLock=$hasVideoLock)"
}
