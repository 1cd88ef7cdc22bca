/*
 * Rebuilds objects from a Parcel for one of many model classes, chosen once by the type number
 * given to the constructor, so each creator instance serves a single class. newArray and
 * createFromParcel share the same mapping: 0 to 17 each name a class, and every other number falls
 * through to ItemState. Many branches read plain values in a fixed order that must match how the
 * writer laid them out. Types 11, 12 and the fallback instead read tagged fields up to an end
 * offset, skipping ids they do not know.
 */
package app.parcelable

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.art.parcel.ParcelHelper
import app.ratio.AspectRatio
import badge.BadgeParams
import binder.BinderHolder
import binder.BinderPairHolder
import com.syrovio.zallerio.Lock
import com.syrovio.hashtag.data.model.Hashtag
import com.syrovio.hashtag.data.model.Tag
import com.syrovio.parallax.image.model.Layer
import com.syrovio.parallax.image.model.Mask
import com.syrovio.parallax.image.model.ParallaxImage
import com.syrovio.parallax.image.model.Power
import flex.FlexBox
import flex.FlexLayout
import flex.FlexLine
import parceldata.ParcelData
import parceldata.ParcelDataList
import parceldata.ParcelDataMap
import state.ItemState
import java.util.Locale

/**
 * type is never range-checked, so any value outside 0..17, negative ones included, selects
 * ItemState in both methods.
 */
class ParcelCreator(val type: Int) : Parcelable.Creator<Any>{

    /**
     * The element type follows the same mapping as createFromParcel, so type 2 yields an
     * Array<AspectRatio?> of the given size with every entry null.
     */
    override fun newArray(size: Int): Array<out Any?> {
       return when(type){
           17->arrayOfNulls<Power>(size)
           16-> arrayOfNulls<ParallaxImage>(size)
           15-> arrayOfNulls<Mask>(size)
           14-> arrayOfNulls<Layer>(size)
           13-> arrayOfNulls<BadgeParams>(size)
           12-> arrayOfNulls<BinderPairHolder>(size)
           11-> arrayOfNulls<BinderHolder>(size)
           10-> arrayOfNulls<Tag>(size)
           9-> arrayOfNulls<Hashtag>(size)
           8-> arrayOfNulls<FlexLayout>(size)
           7-> arrayOfNulls<FlexLine>(size)
           6-> arrayOfNulls<FlexBox>(size)
           5-> arrayOfNulls<ParcelDataMap>(size)
           4-> arrayOfNulls<ParcelDataList>(size)
           3-> arrayOfNulls<ParcelData>(size)
           2-> arrayOfNulls<AspectRatio>(size)
           1-> arrayOfNulls<IntRange2>(size)
           0 -> arrayOfNulls<FlexItemParams>(size)
           else-> arrayOfNulls<ItemState>(size)
       }
    }

    /**
     * Each branch consumes its fields from the current data position onward, which is why types
     * 16, 14 and 9 can call other CREATORs partway through a read on the same parcel.
     */
    override fun createFromParcel(p: Parcel): Any {
        return when(type){
            // Two floats, read in constructor argument order.
            17-> Power(p.readFloat(), p.readFloat())
            16-> {
                val image = p.readString()
                // The layer count comes before the layers and the name after them; a negative
                // count makes the ArrayList constructor throw IllegalArgumentException.
                val count = p.readInt()
                val layers = ArrayList<Layer>(count)
                repeat(count) {
                    layers.add(Layer.CREATOR.createFromParcel(p))
                }
                val name = p.readString()
                ParallaxImage(image, layers, name)
            }
            // The mask's string comes before its Power's two floats.
            15-> Mask(p.readString(), Power.CREATOR.createFromParcel(p))
            // An int flag precedes the optional Mask: 0 means no mask and nothing more is read,
            // and any other value means a Mask follows.
            14-> Layer(
                p.readString(),
                Power.CREATOR.createFromParcel(p),
                if (p.readInt() == 0) null else Mask.CREATOR.createFromParcel(p)
            )
            13-> {
                // BadgeParams(0) gets starting values, then fields are read in the fixed order
                // below; alpha, number, maxCharacterCount, maxNumber and visible are read again
                // further down, so those reads decide the result.
                val params = BadgeParams(0)
                params.alpha = 255
                params.number = -2
                params.maxCharacterCount = -2
                params.maxNumber = -2
                params.visible = true
                params.resId = p.readInt()
                // Nullable values go through readSerializable so an absent value stays null; each
                // cast throws ClassCastException if the stored object has another type.
                params.backgroundColor = p.readSerializable() as Int?
                params.textColor = p.readSerializable() as Int?
                params.textAppearanceResId = p.readSerializable() as Int?
                params.shapeAppearanceResId = p.readSerializable() as Int?
                params.shapeAppearanceOverlayResId = p.readSerializable() as Int?
                params.withTextShapeAppearanceResId = p.readSerializable() as Int?
                params.withTextShapeAppearanceOverlayResId = p.readSerializable() as Int?
                params.alpha = p.readInt()
                params.text = p.readString()
                params.number = p.readInt()
                params.maxCharacterCount = p.readInt()
                params.maxNumber = p.readInt()
                params.textDescription = p.readString()
                params.numberlessDescription = p.readString()
                params.quantityDescriptionResId = p.readInt()
                // This starts a second run of nullable serialized values, and visible here
                // replaces the earlier true and may become null.
                params.gravity = p.readSerializable() as Int?
                params.horizontalPadding = p.readSerializable() as Int?
                params.verticalPadding = p.readSerializable() as Int?
                params.horizontalOffsetWithoutText = p.readSerializable() as Int?
                params.verticalOffsetWithoutText = p.readSerializable() as Int?
                params.horizontalOffsetWithText = p.readSerializable() as Int?
                params.verticalOffsetWithText = p.readSerializable() as Int?
                params.largeFontVerticalOffset = p.readSerializable() as Int?
                params.additionalHorizontalOffset = p.readSerializable() as Int?
                params.additionalVerticalOffset = p.readSerializable() as Int?
                params.visible = p.readSerializable() as Boolean?
                params.numberLocale = p.readSerializable() as Locale?
                params.autoAdjustToBounds = p.readSerializable() as Boolean?
                params
            }
            12-> {
                // The returned value is used as the end offset of this object's fields, and the
                // loop reads field headers until the data position reaches it.
                val end = ParcelHelper.readHeader(p)
                var binder: IBinder? = null
                var secondBinder: IBinder? = null
                // Fields absent from the parcel keep these defaults, false and two null binders.
                var flag = false
                while (p.dataPosition() < end) {
                    // For example, a header whose low 16 bits are 3 fills secondBinder; when an id
                    // appears twice, the later read wins.
                    val header = p.readInt()
                    // the field id sits in the low 16 bits of the header
                    when (header.toChar()) {
                        '\u0001' -> flag = ParcelHelper.readBoolean(p, header)
                        '\u0002' -> binder = ParcelHelper.readBinder(p, header)
                        '\u0003' -> secondBinder = ParcelHelper.readBinder(p, header)
                        else -> ParcelHelper.skipField(p, header)
                    }
                }
                // Called once the loop has stopped, with the position at or past end.
                ParcelHelper.checkEnd(p, end)
                BinderPairHolder(flag, binder, secondBinder)
            }
            11-> {
                // Same tagged layout as type 12 but reading only ids 1 and 2; a field with id 3 is
                // skipped here rather than read.
                val end = ParcelHelper.readHeader(p)
                var binder: IBinder? = null
                var flag = false
                while (p.dataPosition() < end) {
                    val header = p.readInt()
                    // the field id sits in the low 16 bits of the header
                    when (header.toChar()) {
                        '\u0001' -> flag = ParcelHelper.readBoolean(p, header)
                        '\u0002' -> binder = ParcelHelper.readBinder(p, header)
                        else -> ParcelHelper.skipField(p, header)
                    }
                }
                ParcelHelper.checkEnd(p, end)
                BinderHolder(binder, flag)
            }
            // A Tag is a single string.
            10-> Tag(p.readString())
            9-> {
                val name = p.readString()
                // Each tag is read through Tag.CREATOR, and the Lock after them is read with
                // Hashtag's class loader so its class can be resolved.
                val count = p.readInt()
                val tags = ArrayList<Tag>(count)
                repeat(count) {
                    tags.add(Tag.CREATOR.createFromParcel(p))
                }
                val lock = p.readParcelable<Lock>(Hashtag::class.java.classLoader)
                Hashtag(name, tags, lock)
            }
            8-> {
                val layout = FlexLayout()
                layout.anchorPosition = p.readInt()
                layout.visibleAnchorPosition = p.readInt()
                // Each size is stored in its field even when zero, but the array is only allocated
                // and read when the size is positive, so spanOffsets stays unassigned for 0.
                val offsetsSize = p.readInt()
                layout.spanOffsetsSize = offsetsSize
                if (offsetsSize > 0) {
                    val offsets = IntArray(offsetsSize)
                    layout.spanOffsets = offsets
                    // readIntArray reads its own length prefix and throws if it differs from
                    // offsets.size, so the parcel carries the size twice.
                    p.readIntArray(offsets)
                }
                val lookupSize = p.readInt()
                layout.spanLookupSize = lookupSize
                if (lookupSize > 0) {
                    val lookup = IntArray(lookupSize)
                    layout.spanLookup = lookup
                    p.readIntArray(lookup)
                }
                // Only exactly 1 counts as true; a stored 2 reads as false.
                layout.reverseLayout = p.readInt() == 1
                layout.anchorLayoutFromEnd = p.readInt() == 1
                layout.lastLayoutRtl = p.readInt() == 1
                // Element classes are resolved with FlexLine's class loader.
                layout.lines = p.readArrayList(FlexLine::class.java.classLoader)
                layout
            }
            7-> {
                val line = FlexLine()
                line.position = p.readInt()
                line.gapDirection = p.readInt()
                line.hasUnwantedGapAfter = p.readInt() == 1
                // gapPerSpan stays unassigned when size is 0 or negative, and as in type 8 the
                // array carries its own length prefix.
                val size = p.readInt()
                if (size > 0) {
                    val gaps = IntArray(size)
                    line.gapPerSpan = gaps
                    p.readIntArray(gaps)
                }
                line
            }
            6-> {
                val box = FlexBox()
                box.anchorPosition = p.readInt()
                box.anchorOffset = p.readInt()
                box.anchorLayoutFromEnd = p.readInt() == 1
                box
            }
            // These three classes take the parcel in their constructors and read their own fields.
            5-> ParcelDataMap(p)
            4-> ParcelDataList(p)
            3-> ParcelData(p)
            // Same order as AspectRatio.writeToParcel writes them: label, width, height.
            2-> AspectRatio(p.readString(), p.readFloat(), p.readFloat())
            1-> {
                val range = IntRange2()
                range.anchorPosition = p.readInt()
                range.anchorOffset = p.readInt()
                range
            }
            0 -> {
                // As in type 13, each starting value set here is read again below, so the parcel
                // must hold every field in exactly this order.
                val params = FlexItemParams(-2, -2)
                params.flexGrow = 0.0f
                params.flexShrink = 1.0f
                params.alignSelf = -1
                params.flexBasisPercent = -1.0f
                params.maxWidth = 16777215
                params.maxHeight = 16777215
                params.flexGrow = p.readFloat()
                params.flexShrink = p.readFloat()
                params.alignSelf = p.readInt()
                params.flexBasisPercent = p.readFloat()
                params.minWidth = p.readInt()
                params.minHeight = p.readInt()
                params.maxWidth = p.readInt()
                params.maxHeight = p.readInt()
                // Unlike the int flags in types 6 to 8, this is a byte, and any nonzero value
                // means true.
                params.wrapBefore = p.readByte().toInt() != 0
                // Margins come in bottom, left, right, top order, followed by height and then
                // width.
                params.bottomMargin = p.readInt()
                params.leftMargin = p.readInt()
                params.rightMargin = p.readInt()
                params.topMargin = p.readInt()
                params.height = p.readInt()
                params.width = p.readInt()
                params
            }
            else -> {
                // Tagged fields as in types 11 and 12, with ids 2 to 10; id 1 and any other id are
                // skipped.
                val end = ParcelHelper.readHeader(p)
                var text: String? = null
                var firstFlag = false
                var secondFlag = false
                var thirdFlag = false
                // value and number stay 0 when their ids are absent.
                var value = 0.0f
                var number = 0
                var fourthFlag = false
                var fifthFlag = false
                var sixthFlag = false
                while (p.dataPosition() < end) {
                    // In the when below, the escapes '\b', '\t' and '\n' stand for ids 8, 9 and
                    // 10.
                    val header = p.readInt()
                    // the field id sits in the low 16 bits of the header
                    when (header.toChar()) {
                        '\u0002' -> firstFlag = ParcelHelper.readBoolean(p, header)
                        '\u0003' -> secondFlag = ParcelHelper.readBoolean(p, header)
                        '\u0004' -> text = ParcelHelper.readString(p, header)
                        '\u0005' -> thirdFlag = ParcelHelper.readBoolean(p, header)
                        '\u0006' -> {
                            // checkSize is given 4, the byte width of the float read next.
                            ParcelHelper.checkSize(p, header, 4)
                            value = p.readFloat()
                        }
                        '\u0007' -> number = ParcelHelper.readInt(p, header)
                        '\b' -> fourthFlag = ParcelHelper.readBoolean(p, header)
                        '\t' -> fifthFlag = ParcelHelper.readBoolean(p, header)
                        '\n' -> sixthFlag = ParcelHelper.readBoolean(p, header)
                        else -> ParcelHelper.skipField(p, header)
                    }
                }
                ParcelHelper.checkEnd(p, end)
                // Arguments follow the field ids in ascending order, 2 through 10.
                ItemState(firstFlag, secondFlag, text, thirdFlag, value, number, fourthFlag, fifthFlag, sixthFlag)
            }
        }
    }

}
