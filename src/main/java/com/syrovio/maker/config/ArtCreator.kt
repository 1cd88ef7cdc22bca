package com.syrovio.maker.config

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

/**
 * One creator serves the art maker's config types, and kind selects which one: 18 Art, 19
 * ArtConfig, 20 Background, 21 EmojiArt, 24 PathArt, 25 Shadow. Each branch reads the fields in
 * the order that type's writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class ArtCreator<T>(val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T {
        val value: Any = when (kind) {
            18 -> Art(source.readInt())
            19 -> {
                // The background comes inline, then a presence flag, the size and the arts, each
                // with its class name.
                val background = Background.CREATOR.createFromParcel(source)
                var arts: ArrayList<Art>? = null
                if (source.readInt() != 0) {
                    val count = source.readInt()
                    arts = ArrayList(count)
                    repeat(count) { arts.add(source.readParcelable<Art>(ArtConfig::class.java.classLoader)!!) }
                }
                ArtConfig(background, arts)
            }
            20 -> Background(
                source.createIntArray()!!,
                source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readFloat(),
            )
            21 -> EmojiArt(
                source.readString()!!,
                source.readParcelable<RectF>(EmojiArt::class.java.classLoader)!!,
                source.readFloat(),
                source.readFloat(),
            )
            24 -> PathArt(
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readParcelable<RectF>(PathArt::class.java.classLoader)!!,
                source.readFloat(),
                source.readFloat(),
            )
            25 -> Shadow(source.readFloat(), source.readFloat(), source.readFloat(), source.readInt())
            else -> throw IllegalArgumentException("Unknown parcel kind $kind")
        }
        return value as T
    }

    override fun newArray(size: Int): Array<T?> {
        val array: Array<*> = when (kind) {
            18 -> arrayOfNulls<Art>(size)
            19 -> arrayOfNulls<ArtConfig>(size)
            20 -> arrayOfNulls<Background>(size)
            21 -> arrayOfNulls<EmojiArt>(size)
            24 -> arrayOfNulls<PathArt>(size)
            25 -> arrayOfNulls<Shadow>(size)
            else -> throw IllegalArgumentException("Unknown parcel kind $kind")
        }
        return array as Array<T?>
    }
}
