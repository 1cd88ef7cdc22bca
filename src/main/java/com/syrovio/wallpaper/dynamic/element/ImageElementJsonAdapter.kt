/*
 * Reads and writes an ImageElement as a JSON object with a required string url and seven nullable
 * numeric fields. fromJson records in a bit mask which optional fields appeared. When all seven
 * appear it calls the constructor directly. Otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, so absent fields take their declared defaults. That constructor
 * is looked up once and cached in constructorRef, and toJson writes all eight keys in a fixed
 * order.
 */
package com.syrovio.wallpaper.dynamic.element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageElementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageElement>() {
    /**
     * Name indices 0 to 7 here are the cases in fromJson's when, so reordering these names changes
     * which field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "shape", "count",
            "initialX", "initialY","tx", "ty", "rotation")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "url")

    /**
     * Shared by shape and count; it accepts a JSON null, so either field may be read as an
     * explicit null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "shape")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "initialX")

    /**
     * Filled by the first fromJson that needs the defaults constructor; concurrent first calls may
     * each look it up, and the field keeps whichever was stored last.
     */
    @Volatile
    private var constructorRef: Constructor<ImageElement>? = null

    override fun fromJson(reader: JsonReader): ImageElement {
        reader.beginObject()
        var url: String? = null
        var shape: Int? = null
        var count: Int? = null
        var initialX: Float? = null
        var initialY: Float? = null
        var tx: Float? = null
        var ty: Float? = null
        var rotation: Float? = null
        // A cleared bit marks a constructor argument that was read from JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null for url fails here with a JsonDataException instead of reaching the
                // constructor.
                0 -> { // url
                    url = stringAdapter.fromJson(reader)
                    if (url == null) throw Util.unexpectedNull("url", "url", reader)
                }
                // Option n clears bit n, so shape clears bit 1 and rotation clears bit 7; a JSON
                // null still counts as present and clears its bit.
                1 -> shape = nullableIntAdapter.fromJson(reader).also { mask = mask and 0xfffffffd.toInt() }
                2 -> count = nullableIntAdapter.fromJson(reader).also { mask = mask and 0xfffffffb.toInt() }
                3 -> initialX = nullableFloatAdapter.fromJson(reader).also { mask = mask and 0xfffffff7.toInt() }
                4 -> initialY = nullableFloatAdapter.fromJson(reader).also { mask = mask and 0xffffffef.toInt() }
                5 -> tx = nullableFloatAdapter.fromJson(reader).also { mask = mask and 0xffffffdf.toInt() }
                6 -> ty = nullableFloatAdapter.fromJson(reader).also { mask = mask and 0xffffffbf.toInt() }
                7 -> rotation = nullableFloatAdapter.fromJson(reader).also { mask = mask and 0xffffff7f.toInt() }
            }
        }
        reader.endObject()

        // 0xffffff01 means bits 1 to 7 are all cleared, so every optional field was read. Example:
        // JSON with only url and shape gives 0xfffffffd, which takes the reflective path.
        val result = if (mask == 0xffffff01.toInt()) {
            if (url == null) throw Util.missingProperty("url", "url", reader)
            ImageElement(url, shape, count, initialX, initialY, tx, ty, rotation)
        } else {
            var ctor = constructorRef
            if (ctor == null) {
                // Kotlin's synthetic constructor takes the eight values, an Int mask whose set
                // bits select parameter defaults, and a marker argument passed as null.
                ctor = ImageElement::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Int::class.javaPrimitiveType, // mask
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctor
            }
            // The url check is repeated on this path because a missing url key leaves url null
            // here too.
            if (url == null) throw Util.missingProperty("url", "url", reader)
            ctor.newInstance(
                url,
                shape,
                count,
                initialX,
                initialY,
                tx,
                ty,
                rotation,
                mask,
                null
            )
        }
        return result
    }


    /**
     * Null fields go through the nullable adapters, so whether they appear as null entries depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ImageElement?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("shape")
        nullableIntAdapter.toJson(writer, value_.shape)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("initialX")
        nullableFloatAdapter.toJson(writer, value_.initialX)
        writer.name("initialY")
        nullableFloatAdapter.toJson(writer, value_.initialY)
        writer.name("tx")
        nullableFloatAdapter.toJson(writer, value_.tx)
        writer.name("ty")
        nullableFloatAdapter.toJson(writer, value_.ty)
        writer.name("rotation")
        nullableFloatAdapter.toJson(writer, value_.rotation)
        writer.endObject()
    }

    /**
     * 34 is the exact length of GeneratedJsonAdapter(ImageElement): 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ImageElement").append(')')
    }
}
