package app.callback

import android.os.Parcelable

/**
 * Turns a wallpaper setting into the text kept in preferences, and back.
 */
interface JsonAdapterContract {
    fun toJson(parcelable: Parcelable): String?

    fun fromJson(v: String): Any?
}
