/*
 * Describes a keyboard theme: colours and URLs for the keyboard background, key backgrounds and
 * key text, plus optional preview data, LED flags, wallpaper and lock. Moshi loads it from JSON,
 * and components pass it along as a Parcelable. The superclass receives type 1 and whether a lock
 * of type 1 is present. Each drawable lookup goes through a fresh ColorChangedListener built from
 * extractedKeyBgsPath, so changing that var changes later lookups. equals and hashCode are
 * hand-written over the same subset of fields, and writeToParcel flattens every field in a fixed
 * order.
 */
package com.syrovio.keyboard.theme.solid

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import color.ColorChangedListener
import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.Lock
import com.syrovio.keyboard.theme.pack.led.LedConfig
import com.syrovio.wallpaper.data.model.Wallpaper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.parcel.MultiParcelCreator

/**
 * keyTextColor is the only required property. functionalKeyTextColor, spacebarTextColor and
 * toolbarColor default to it, so a theme giving only keyTextColor "#FFFFFF" uses that colour for
 * all four.
 */
@JsonClass(generateAdapter = true)
data class SolidTheme(
        //region keyboardbg
        val keyboardBgColor : String? = null,
        val keyboardBgUrl : String? = null,
        var keyboardVideoBgUrl : String? = null,
        val keyboardMask : String? = null,
        //endregion

        //region keybg
        val keyBgColor: String? = null,
        val keyBgRadius: Float? = null,
        val keyBgStrokeWidth: Int? = null,
        val keyBgsDownloadUrl: String? = null,
        var extractedKeyBgsPath : String? = null,
        val superNormalKeyBgs : Map<String, List<String>>? = null,
        val superPressedKeyBgs : Map<String, List<String>>? = null,
        //endregion

        //region keyText
        val keyTextColor: String,
        val functionalKeyTextColor: String = keyTextColor,
        val spacebarTextColor: String = keyTextColor,
        //endregion

        val toolbarColor: String = keyTextColor,
        val source: String? = null,
        val title: String? = null,
        val previewUrl: String? = null,
        val previewUrlGif: String? = null,
        val thumbUrl: String? = null,
        val thumbUrlGif: String? = null,
        val hiddenKeysOnThumb: Array<String>? = null,
        val zalleRio: ZalleRio? = null,
        val ledConfig : LedConfig? = null,
        val wallpaper: Wallpaper? = null,
        val lock: Lock? = null,
) : KeyboardTheme(type = 1, hasVideoLock = lock != null && lock.type == 1) {

    /**
     * Excluded from JSON and also left out of equals, hashCode, toString and the parcel. Being a
     * body property, it is not carried over by copy either.
     */
    @Json(ignore = true)
    var keyBgDrawable: GradientDrawable? = null

    // Built anew from the current extracted path on every access
    @Json(ignore = true)
    val keyBgsDecoder : ColorChangedListener?
        get() = extractedKeyBgsPath?.let { ColorChangedListener(it) }

    /**
     * Returns null when no extracted path is set. With an id, the id is tried first and the name
     * only if that gives null. For name "enter" and id "enter_2", "enter_2" is used if found,
     * otherwise "enter".
     */
    fun getKeyBgDrawable(name : String, id : String?) : Drawable? {
        val decoder = keyBgsDecoder ?: return null
        return if (id == null) decoder.loadDrawable(name) else (decoder.loadDrawable(id) ?: decoder.loadDrawable(name))
    }

    /**
     * Equality needs the exact same class and the superclass's equals. keyboardMask, the two super
     * key-background maps, zalleRio and wallpaper are not compared, so themes that differ only in
     * those fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as SolidTheme

        if (keyboardBgColor != other.keyboardBgColor) return false
        if (keyboardBgUrl != other.keyboardBgUrl) return false
        if (keyboardVideoBgUrl != other.keyboardVideoBgUrl) return false
        if (keyBgColor != other.keyBgColor) return false
        if (keyBgRadius != other.keyBgRadius) return false
        if (keyBgStrokeWidth != other.keyBgStrokeWidth) return false
        if (keyBgsDownloadUrl != other.keyBgsDownloadUrl) return false
        if (extractedKeyBgsPath != other.extractedKeyBgsPath) return false
        if (keyTextColor != other.keyTextColor) return false
        if (functionalKeyTextColor != other.functionalKeyTextColor) return false
        if (spacebarTextColor != other.spacebarTextColor) return false
        if (toolbarColor != other.toolbarColor) return false
        if (lock != other.lock) return false
        if (source != other.source) return false
        if (title != other.title) return false
        if (thumbUrl != other.thumbUrl) return false
        if (thumbUrlGif != other.thumbUrlGif) return false
        if (previewUrl != other.previewUrl) return false
        if (previewUrlGif != other.previewUrlGif) return false
        if (ledConfig != other.ledConfig) return false
        // The array is compared by contents, because Kotlin array equality is by reference. Null
        // equals only null.
        if (hiddenKeysOnThumb != null) {
            if (other.hiddenKeysOnThumb == null) return false
            if (!hiddenKeysOnThumb.contentEquals(other.hiddenKeysOnThumb)) return false
        } else if (other.hiddenKeysOnThumb != null) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, in a multiply-by-31 chain, so equal themes hash
     * alike. keyBgStrokeWidth adds its int value directly, and the array adds its content hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (keyboardBgColor?.hashCode() ?: 0)
        result = 31 * result + (keyboardBgUrl?.hashCode() ?: 0)
        result = 31 * result + (keyboardVideoBgUrl?.hashCode() ?: 0)
        result = 31 * result + (keyBgColor?.hashCode() ?: 0)
        result = 31 * result + (keyBgRadius?.hashCode() ?: 0)
        result = 31 * result + (keyBgStrokeWidth ?: 0)
        result = 31 * result + (keyBgsDownloadUrl?.hashCode() ?: 0)
        result = 31 * result + (extractedKeyBgsPath?.hashCode() ?: 0)
        result = 31 * result + keyTextColor.hashCode()
        result = 31 * result + functionalKeyTextColor.hashCode()
        result = 31 * result + spacebarTextColor.hashCode()
        result = 31 * result + toolbarColor.hashCode()
        result = 31 * result + (lock?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (thumbUrl?.hashCode() ?: 0)
        result = 31 * result + (thumbUrlGif?.hashCode() ?: 0)
        result = 31 * result + (previewUrl?.hashCode() ?: 0)
        result = 31 * result + (previewUrlGif?.hashCode() ?: 0)
        result = 31 * result + (ledConfig?.hashCode() ?: 0)
        result = 31 * result + (hiddenKeysOnThumb?.contentHashCode() ?: 0)
        return result
    }

    override fun sourceType(): String? {
        return source
    }

    /**
     * Fields go out in declaration order, and a reader must consume them in exactly this order.
     * Strings and the string array encode null themselves. Nullable numbers, the maps, ledConfig
     * and lock are preceded by an int flag, 0 for absent and 1 for present.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(keyboardBgColor)
        out.writeString(keyboardBgUrl)
        out.writeString(keyboardVideoBgUrl)
        out.writeString(keyboardMask)
        out.writeString(keyBgColor)
        // For example, keyBgRadius 12.5 writes int 1 and then float 12.5, while null writes only
        // int 0.
        if (keyBgRadius == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(keyBgRadius)
        }
        if (keyBgStrokeWidth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(keyBgStrokeWidth)
        }
        out.writeString(keyBgsDownloadUrl)
        out.writeString(extractedKeyBgsPath)
        // A present map writes flag 1, then its entry count, then each key followed by its list. A
        // map with two keys therefore writes 1, 2, key, list, key, list.
        if (superNormalKeyBgs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(superNormalKeyBgs.size)
            for (mutableEntry in superNormalKeyBgs) {
                out.writeString(mutableEntry.key)
                out.writeStringList(mutableEntry.value)
            }
        }
        if (superPressedKeyBgs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(superPressedKeyBgs.size)
            for (mutableEntry in superPressedKeyBgs) {
                out.writeString(mutableEntry.key)
                out.writeStringList(mutableEntry.value)
            }
        }
        out.writeString(keyTextColor)
        out.writeString(functionalKeyTextColor)
        out.writeString(spacebarTextColor)
        out.writeString(toolbarColor)
        out.writeString(source)
        out.writeString(title)
        out.writeString(previewUrl)
        out.writeString(previewUrlGif)
        out.writeString(thumbUrl)
        out.writeString(thumbUrlGif)
        out.writeStringArray(hiddenKeysOnThumb)
        // writeParcelable also records the class name. ledConfig and lock below are instead
        // written inline after a flag and carry no type information, so the reader must know what
        // comes at each point.
        out.writeParcelable(zalleRio, flags)
        if (ledConfig == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ledConfig.writeToParcel(out, flags)
        }
        out.writeParcelable(wallpaper, flags)
        if (lock == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lock.writeToParcel(out, flags)
        }
    }

    /**
     * The array is rendered with contentToString so its elements appear rather than an identity
     * string. keyBgDrawable is left out.
     */
    override fun toString(): String {
        return "SolidTheme(keyboardBgColor=$keyboardBgColor, keyboardBgUrl=$keyboardBgUrl, keyboardVideoBgUrl=$keyboardVideoBgUrl, keyboardMask=$keyboardMask, keyBgColor=$keyBgColor, keyBgRadius=$keyBgRadius, keyBgStrokeWidth=$keyBgStrokeWidth, keyBgsDownloadUrl=$keyBgsDownloadUrl, extractedKeyBgsPath=$extractedKeyBgsPath, superNormalKeyBgs=$superNormalKeyBgs, superPressedKeyBgs=$superPressedKeyBgs, keyTextColor=$keyTextColor, functionalKeyTextColor=$functionalKeyTextColor, spacebarTextColor=$spacebarTextColor, toolbarColor=$toolbarColor, source=$source, title=$title, previewUrl=$previewUrl, previewUrlGif=$previewUrlGif, thumbUrl=$thumbUrl, thumbUrlGif=$thumbUrlGif, hiddenKeysOnThumb=${hiddenKeysOnThumb.contentToString()}, zalleRio=$zalleRio, ledConfig=$ledConfig, wallpaper=$wallpaper, lock=$lock)"
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<SolidTheme> = MultiParcelCreator(25)
    }

}
