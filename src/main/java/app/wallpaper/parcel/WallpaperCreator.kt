/*
 * Rebuilds one of many parcelable types from a Parcel, with the constructor argument kind picking
 * the type. Both createFromParcel and newArray switch on the same kind values, so each kind maps
 * to the same type in both. Kinds 25 to 27 read tagged fields through ParcelHelper, up to an end
 * position taken from the object header. The wallpaper kinds read plain fields in a fixed order,
 * with an int flag before an optional Lock. Most other kinds pass the Parcel to that type's own
 * Parcel constructor, and any kind outside 0 to 28 yields ExtraRecord.
 */
package app.wallpaper.parcel

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

import app.art.parcel.ParcelHelper

import com.syrovio.maker.config.ArtConfig
import com.syrovio.parallax.image.model.ParallaxImage
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.DynamicElement
import com.syrovio.wallpaper.data.model.DynamicWallpaper
import com.syrovio.wallpaper.data.model.Lock
import com.syrovio.wallpaper.data.model.PanoramaWallpaper
import com.syrovio.wallpaper.data.model.ParallaxWallpaper
import com.syrovio.wallpaper.data.model.PhotoWallpaper
import com.syrovio.wallpaper.data.model.SpatialWallpaper
import com.syrovio.wallpaper.data.model.VideoWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import com.syrovio.wallpaper.panorama.PanoramaWallpaperSetting
import com.syrovio.wallpaper.spatial.SpatialWallpaperSetting

import extras.ExtraEntry
import extras.ExtraRecord
import lists.ListUtils
import records.MetaEntry
import records.MetaRecord
import records.RangeEntry
import records.RangeList
import results.FlaggedEntry
import results.IntentStatus
import results.NamedVersion

/**
 * One instance serves one type, so each parcelable type needs a creator built with its own kind
 * value, and the writer must match what that kind reads.
 */
class WallpaperCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Parcel reads are positional, so each branch must read fields in exactly the order and width
     * the matching writer used; one read out of place shifts every later read.
     */
    override fun createFromParcel(source: Parcel): Any {
        when (kind) {
            28 -> return ExtraEntry(source)
            27 -> {
                // The header read returns the position where this object's fields end, and the
                // loop below stops when dataPosition reaches it.
                val end = ParcelHelper.readObjectHeader(source)
                var booleanValue = false
                var text: String? = null
                var intValue = 0
                var intValue2 = 0
                while (source.dataPosition() < end) {
                    // Only the low 16 bits of the header survive toChar and choose the field; for
                    // example, a header whose low 16 bits are 3 fills intValue. Fields may come in
                    // any order, and an absent field keeps its default.
                    val header = source.readInt()
                    when (header.toChar()) {
                        '\u0001' -> booleanValue = ParcelHelper.readBoolean(source, header)
                        '\u0002' -> text = ParcelHelper.readString(source, header)
                        '\u0003' -> intValue = ParcelHelper.readInt(source, header)
                        '\u0004' -> intValue2 = ParcelHelper.readInt(source, header)
                        else -> ParcelHelper.skipField(source, header)
                    }
                }
                // Runs after the loop, and receives end to compare with the position the last
                // field read left behind.
                ParcelHelper.validateEndPosition(source, end)
                // Constructor order differs from the field ids: field 3 goes first, then 4, 2 and
                // 1.
                return FlaggedEntry(intValue, intValue2, text, booleanValue)
            }

            26 -> {
                val end = ParcelHelper.readObjectHeader(source)
                // Stays -1L when field 3 is absent, unlike the other defaults, which are 0 or
                // null.
                var textColor = -1L
                var dimension = 0
                var text: String? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        '\u0001' -> text = ParcelHelper.readString(source, header)
                        '\u0002' -> dimension = ParcelHelper.readInt(source, header)
                        '\u0003' -> textColor = ParcelHelper.readLong(source, header)
                        else -> ParcelHelper.skipField(source, header)
                    }
                }
                ParcelHelper.validateEndPosition(source, end)
                // Arguments follow field ids 2, 3 and 1, in that order.
                return NamedVersion(dimension, textColor, text)
            }

            25 -> {
                val end = ParcelHelper.readObjectHeader(source)
                var dimension = 0
                var intValue = 0
                var parcelable: PendingIntent? = null
                var text: String? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    // Field 3 is rebuilt through PendingIntent.CREATOR, so no class name is read
                    // for it.
                    when (header.toChar()) {
                        '\u0001' -> dimension = ParcelHelper.readInt(source, header)
                        '\u0002' -> intValue = ParcelHelper.readInt(source, header)
                        '\u0003' -> parcelable = ParcelHelper.readParcelable<PendingIntent>(
                            source,
                            header,
                            PendingIntent.CREATOR,
                        )

                        '\u0004' -> text = ParcelHelper.readString(source, header)
                        else -> ParcelHelper.skipField(source, header)
                    }
                }
                ParcelHelper.validateEndPosition(source, end)
                // Arguments follow field ids 1 to 4 in order, unlike kinds 26 and 27.
                return IntentStatus(dimension, intValue, parcelable, text)
            }

            // Kotlin evaluates arguments left to right, so the first int is read before the flag,
            // and any nonzero flag becomes true.
            24 -> return Wallpaper(source.readInt(), source.readInt() != 0)
            // Four strings come first, then an int flag: 0 gives a null Lock, and any other value
            // reads the Lock inline through its CREATOR. A final string follows.
            23 -> return VideoWallpaper(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else Lock.CREATOR.createFromParcel(source),
                source.readString(),
            )
            // The setting is read with a class name through the class loader, then a string, then
            // the flagged Lock and a last string.
            22 -> return SpatialWallpaper(
                source.readParcelable<SpatialWallpaperSetting>(SpatialWallpaper::class.java.classLoader),
                source.readString(),
                if (source.readInt() == 0) null else Lock.CREATOR.createFromParcel(source),
                source.readString(),
            )
            // The same layout as kind 23, with three leading strings instead of four.
            21 -> return PhotoWallpaper(
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else Lock.CREATOR.createFromParcel(source),
                source.readString(),
            )
            // Two ParallaxImage values are read one after another, and the constructor receives
            // them in that order.
            20 -> return ParallaxWallpaper(
                source.readParcelable<ParallaxImage>(ParallaxWallpaper::class.java.classLoader),
                source.readParcelable<ParallaxImage>(ParallaxWallpaper::class.java.classLoader),
                source.readString(),
                if (source.readInt() == 0) null else Lock.CREATOR.createFromParcel(source),
                source.readString(),
            )
            // The same layout as kind 22, with a panorama setting first.
            19 -> return PanoramaWallpaper(
                source.readParcelable<PanoramaWallpaperSetting>(PanoramaWallpaper::class.java.classLoader),
                source.readString(),
                if (source.readInt() == 0) null else Lock.CREATOR.createFromParcel(source),
                source.readString(),
            )
            // A Lock is a single int on the wire.
            18 -> return Lock(source.readInt())
            // A dynamic setting and two strings are read before the flagged Lock.
            17 -> return DynamicWallpaper(
                source.readParcelable<DynamicWallpaperSetting>(DynamicWallpaper::class.java.classLoader),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else Lock.CREATOR.createFromParcel(source),
                source.readString(),
            )
            // Reads a key, then a count, then that many parcelables, then a label, a string list
            // and the lock.
            16 -> {
                val key = source.readString()
                val count = source.readInt()
                val elements = ArrayList<Parcelable?>(count)
                var index = 0
                while (index != count) {
                    elements.add(source.readParcelable(DynamicElement::class.java.classLoader))
                    index++
                }
                val label = source.readString()
                val names = source.createStringArrayList()
                // Unlike the wallpaper kinds, this lock is read with readParcelable and no int
                // flag, so the writer must use the matching parcelable write.
                val lock = source.readParcelable<com.syrovio.wallpaper.data.model.Lock>(DynamicElement::class.java.classLoader)
                return DynamicElement(key, elements, label, names, lock)
            }
            // Same layout as kind 22, with an ArtConfig first.
            15 -> return ArtWallpaper(
                source.readParcelable<ArtConfig>(ArtWallpaper::class.java.classLoader),
                source.readString(),
                if (source.readInt() == 0) null else Lock.CREATOR.createFromParcel(source),
                source.readString(),
            )
            14 -> return MetaRecord(source)
            // The two longs are read before the int, but the constructor takes the int first.
            13 -> {
                val startValue = source.readLong()
                val endValue = source.readLong()
                val intValue = source.readInt()
                return RangeEntry(intValue, startValue, endValue)
            }
            12 -> {
                val list = ArrayList<Any?>()
                // readList fills the list in place, loading elements with the class loader of
                // RangeEntry.
                source.readList(list, RangeEntry::class.java.classLoader)
                return RangeList(list)
            }
            11 -> return MetaEntry(source)
            10 -> return LinkRecord(source)
            // The first string and the string array must be non-null; a null either way throws at
            // the !! before any object is built.
            9 -> return LabeledValues(
                source.readString()!!,
                source.readString(),
                ListUtils.fromArray(source.createStringArray()!!),
            )
            8 -> return ZalleRioListFragment(source)
            7 -> return ArtScale(source)
            6 -> return InfoRecord(source)
            5 -> return DataRecord(source)
            4 -> return TagRecord(source)
            3 -> return BlockRecord(source)
            2 -> return EntryRecord(source)
            1 -> return ScreenMetrics(source)
            // Kind 0 is the last listed value; negative kinds and kinds above 28 fall through to
            // the else branch.
            0 -> return EditableFactoryHolder(source)
            else -> return ExtraRecord(source)
        }
    }

    /**
     * Must cover the same kinds as createFromParcel so that arrays of a type hold what that kind
     * creates; an unknown kind gives an ExtraRecord array.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            28 -> arrayOfNulls<ExtraEntry>(size)
            27 -> arrayOfNulls<FlaggedEntry>(size)
            26 -> arrayOfNulls<NamedVersion>(size)
            25 -> arrayOfNulls<IntentStatus>(size)
            24 -> arrayOfNulls<Wallpaper>(size)
            23 -> arrayOfNulls<VideoWallpaper>(size)
            22 -> arrayOfNulls<SpatialWallpaper>(size)
            21 -> arrayOfNulls<PhotoWallpaper>(size)
            20 -> arrayOfNulls<ParallaxWallpaper>(size)
            19 -> arrayOfNulls<PanoramaWallpaper>(size)
            18 -> arrayOfNulls<Lock>(size)
            17 -> arrayOfNulls<DynamicWallpaper>(size)
            16 -> arrayOfNulls<DynamicElement>(size)
            15 -> arrayOfNulls<ArtWallpaper>(size)
            14 -> arrayOfNulls<MetaRecord>(size)
            13 -> arrayOfNulls<RangeEntry>(size)
            12 -> arrayOfNulls<RangeList>(size)
            11 -> arrayOfNulls<MetaEntry>(size)
            10 -> arrayOfNulls<LinkRecord>(size)
            9 -> arrayOfNulls<LabeledValues>(size)
            8 -> arrayOfNulls<ZalleRioListFragment>(size)
            7 -> arrayOfNulls<ArtScale>(size)
            6 -> arrayOfNulls<InfoRecord>(size)
            5 -> arrayOfNulls<DataRecord>(size)
            4 -> arrayOfNulls<TagRecord>(size)
            3 -> arrayOfNulls<BlockRecord>(size)
            2 -> arrayOfNulls<EntryRecord>(size)
            1 -> arrayOfNulls<ScreenMetrics>(size)
            0 -> arrayOfNulls<EditableFactoryHolder>(size)
            else -> arrayOfNulls<ExtraRecord>(size)
        }
    }
}
