/*
 * Rebuilds keyboard-theme and font objects from a Parcel. createFromParcel reads raw fields in a
 * fixed order for the chosen kind and passes them to that type's constructor, and newArray makes a
 * typed array for the same kind. Nullable nested values carry an int presence flag before them,
 * read by readLock, readKeyBgs and inline checks, while fonts and wallpapers come through
 * readParcelable with the owning class's loader. The cast to T holds only when the creator is
 * built with the kind matching T, and a kind outside the list throws IllegalArgumentException in
 * both methods.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.Lock
import com.syrovio.keyboard.theme.dynamic.DynamicTheme
import com.syrovio.keyboard.theme.led.LedTheme
import com.syrovio.keyboard.theme.pack.led.LedConfig
import com.syrovio.keyboard.theme.solid.SolidTheme
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import com.syrovio.zallerio.ZalleRio
import com.syrovio.zallerio.ZalleRioPack

/**
 * One creator serves the keyboard theme and font types, and kind selects which one: 13
 * ZalleRioPack, 14 font Lock, 15 KeyboardTheme, 16 theme Lock, 17 DynamicTheme, 18 LedTheme,
 * 21 LedConfig, 25 SolidTheme. Each branch reads the fields in the order that type's
 * writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class MultiParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {

    /**
     * Fields carry no tags, so a change to the order or count in a writeToParcel must be matched
     * here, or every later field reads shifted data.
     */
    override fun createFromParcel(source: Parcel): T {
        val value: Any = when (kind) {
            13 -> {
                // The count comes first, then each font inline with no class name.
                val count = source.readInt()
                // A count of 0 yields an empty ZalleRioPack.
                val fonts = ArrayList<ZalleRio>(count)
                repeat(count) { fonts.add(ZalleRio.CREATOR.createFromParcel(source)) }
                ZalleRioPack(fonts)
            }
            // Kind 14 builds the font package's Lock, not the theme Lock that kind 16 and readLock
            // use.
            14 -> com.syrovio.zallerio.Lock(source.readInt())
            // hasVideoLock travels as an int after type.
            15 -> KeyboardTheme(source.readInt(), source.readInt() != 0)
            16 -> Lock(source.readInt())
            // The int before a Lock is a presence flag: 0 gives null, otherwise a Lock follows
            // inline.
            17 -> DynamicTheme(
                source.readParcelable<DynamicWallpaperSetting>(DynamicTheme::class.java.classLoader)!!,
                source.readString()!!,
                source.readString()!!,
                readLock(source),
                source.readString(),
                source.readParcelable<ZalleRio>(DynamicTheme::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readParcelable<Wallpaper>(DynamicTheme::class.java.classLoader),
            )
            // As in kind 17, the Lock flag comes just before the font, and readParcelable leaves
            // the font and wallpaper null when null was written, while the leading string uses !!
            // and must be present.
            18 -> LedTheme(
                source.readString()!!,
                source.readFloat(),
                source.readFloat(),
                source.readFloat(),
                source.readFloat(),
                source.readFloat(),
                source.readInt(),
                source.readInt(),
                source.readFloat(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                readLock(source),
                source.readString(),
                source.readParcelable<ZalleRio>(LedTheme::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readParcelable<Wallpaper>(LedTheme::class.java.classLoader),
            )
            // Each Boolean travels as an int, and any nonzero value reads as true, so 2 also gives
            // true.
            21 -> LedConfig(
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
            )
            // The nullable Float and Int use the same flag as Lock: an int 1 followed by 12.0f
            // gives 12.0f, and an int 0 gives null with no float read. The nested LedConfig is
            // read inline through its CREATOR, unlike the font and wallpaper.
            25 -> SolidTheme(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readFloat(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                readKeyBgs(source),
                readKeyBgs(source),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.createStringArray(),
                source.readParcelable<ZalleRio>(SolidTheme::class.java.classLoader),
                if (source.readInt() == 0) null else LedConfig.CREATOR.createFromParcel(source),
                source.readParcelable<Wallpaper>(SolidTheme::class.java.classLoader),
                readLock(source),
            )
            else -> throw IllegalArgumentException("Unknown parcel kind $kind")
        }
        // Unchecked: a kind that disagrees with T fails only where the caller uses the result as
        // T.
        return value as T
    }

    /**
     * Only the int 0 means absent, and any other value is followed by a Lock read inline with no
     * class name.
     */
    private fun readLock(source: Parcel): Lock? =
        if (source.readInt() == 0) null else Lock.CREATOR.createFromParcel(source)

    /**
     * A presence flag, then the size and that many key and string-list pairs.
     */
    private fun readKeyBgs(source: Parcel): Map<String, List<String>>? {
        // A flag of 0 returns null without reading a size, so an empty map and a missing one stay
        // distinct.
        if (source.readInt() == 0) return null
        val size = source.readInt()
        val map = LinkedHashMap<String, List<String>>(size)
        // LinkedHashMap keeps the pairs in written order, and a repeated key keeps its last list
        // at the first key's position.
        repeat(size) {
            val key = source.readString()!!
            // The !! makes a null key or list throw instead of being stored.
            map[key] = source.createStringArrayList()!!
        }
        return map
    }

    /**
     * This must stay in step with createFromParcel, so each array holds the type its kind
     * produces.
     */
    override fun newArray(size: Int): Array<T?> {
        // Each kind's array has the element class that createFromParcel builds for it, so its
        // results can be stored without an ArrayStoreException.
        val array: Array<*> = when (kind) {
            13 -> arrayOfNulls<ZalleRioPack>(size)
            14 -> arrayOfNulls<com.syrovio.zallerio.Lock>(size)
            15 -> arrayOfNulls<KeyboardTheme>(size)
            16 -> arrayOfNulls<Lock>(size)
            17 -> arrayOfNulls<DynamicTheme>(size)
            18 -> arrayOfNulls<LedTheme>(size)
            21 -> arrayOfNulls<LedConfig>(size)
            25 -> arrayOfNulls<SolidTheme>(size)
            else -> throw IllegalArgumentException("Unknown parcel kind $kind")
        }
        return array as Array<T?>
    }
}
