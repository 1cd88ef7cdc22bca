/*
 * Describes a keyboard theme by an integer type plus a video-lock flag, and carries it through
 * JSON, via its adapter, and through Android parcels. Identity rests on type alone, since the flag
 * is left out of equals and of JSON, though it does travel in a parcel. The companion holds shared
 * mutable state (current, restored), the parcel creator, and icon-name and color constants.
 */
package com.syrovio.keyboard.theme

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.parcel.MultiParcelCreator

@JsonClass(generateAdapter = true)
@Keep
open class KeyboardTheme(
    val type: Int,
    @Json(ignore = true)
    val hasVideoLock: Boolean = false
) : Parcelable {
    /**
     * Two themes with the same type are equal whatever hasVideoLock holds, and a subclass instance
     * can equal a base one; hashCode returns type to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is KeyboardTheme && this.type == other.type
    }

    override fun hashCode(): Int {
        return this.type
    }

    override fun toString(): String {
        return "Theme(" +
            "type=" + this.type +
            ", hasVideoLock=" + this.hasVideoLock +
            ')'
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes type, then the flag as 1 or 0; whatever reads the parcel must take the same two ints
     * in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.type)
        out.writeInt(if (this.hasVideoLock) 1 else 0)
    }

    open fun sourceType(): String? {
        return null
    }

    companion object {
        const val DEFAULT_KEY_TEXT_COLOR: Int = -1
        const val DEFAULT_TOOLBAR_TEXT_COLOR: Int = -14043402

        /**
         * Shared across callers without synchronization.
         */
        @JvmField
        var current: KeyboardTheme? = null

        @JvmField
        val CREATOR: Parcelable.Creator<KeyboardTheme> = MultiParcelCreator(15)

        @JvmField
        var restored: Boolean = false

        /**
         * Lookup table by index; some names appear twice (sym_keyboard_space at 4 and 13,
         * sym_keyboard_smiley_normal at 18 and 19), so those indexes resolve to the same icon.
         */
        @JvmField
        val ICON_NAMES: Array<String> = arrayOf(
            "undefined",
            "sym_keyboard_shift",
            "sym_keyboard_delete_normal",
            "sym_keyboard_settings",
            "sym_keyboard_space",
            "sym_keyboard_return_normal",
            "sym_keyboard_go",
            "sym_keyboard_search",
            "sym_keyboard_send",
            "sym_keyboard_next",
            "sym_keyboard_done",
            "sym_keyboard_previous",
            "sym_keyboard_tab",
            "sym_keyboard_space",
            "sym_keyboard_shift_locked",
            "sym_keyboard_language_switch",
            "sym_keyboard_zwnj",
            "sym_keyboard_zwj",
            "sym_keyboard_smiley_normal",
            "sym_keyboard_smiley_normal",
            "sym_keyboard_shift_key_shifted_locked"
        )
    }
}
