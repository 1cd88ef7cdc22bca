package parcel

import android.os.Parcel
import android.os.Parcelable

import app.loader.IntentPack
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import com.syrovio.wallpaper.dynamic.element.ColorElement
import com.syrovio.wallpaper.dynamic.element.EmojiElement
import com.syrovio.wallpaper.dynamic.element.ImageElement

/**
 * One creator serves two types, and kind selects which one: 18 DynamicWallpaperSetting, 20
 * IntentPack. Each branch reads the fields in the order that type's writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class SettingParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T {
        val value: Any = when (kind) {
            18 -> DynamicWallpaperSetting(
                source.readString()!!,
                source.readString(),
                // Each list is a presence flag, then the size and the elements inline.
                readList(source) { ColorElement.createFromParcel(it) },
                readList(source) { ImageElement.createFromParcel(it) },
                readList(source) { EmojiElement.createFromParcel(it) },
                source.readInt(),
                if (source.readInt() == 0) null else source.readFloat(),
                if (source.readInt() == 0) null else source.readFloat(),
            )
            20 -> {
                // className is written before extras, though the constructor takes extras first.
                val className = source.readString()
                val extras = source.readBundle(IntentPack::class.java.classLoader)
                IntentPack(extras, className)
            }
            else -> throw IllegalArgumentException("Unknown parcel kind $kind")
        }
        return value as T
    }

    private fun <E> readList(source: Parcel, read: (Parcel) -> E): List<E>? {
        if (source.readInt() == 0) return null
        val size = source.readInt()
        val list = ArrayList<E>(size)
        repeat(size) { list.add(read(source)) }
        return list
    }

    override fun newArray(size: Int): Array<T?> {
        val array: Array<*> = when (kind) {
            18 -> arrayOfNulls<DynamicWallpaperSetting>(size)
            20 -> arrayOfNulls<IntentPack>(size)
            else -> throw IllegalArgumentException("Unknown parcel kind $kind")
        }
        return array as Array<T?>
    }
}
