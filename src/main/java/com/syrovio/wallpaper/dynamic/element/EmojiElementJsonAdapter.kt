/*
 * Converts EmojiElement to and from a JSON object with Moshi. fromJson accepts names in any order,
 * keeps each value in a local, and records in a bit mask which optional properties appeared. It
 * then builds the object through the primary constructor when all of them appeared, or otherwise
 * through a default-arguments constructor found by reflection, which fills in the rest. That
 * constructor is looked up once and cached in constructorRef, and toJson writes all nine
 * properties in a fixed order.
 */
package com.syrovio.wallpaper.dynamic.element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@kotlin.Suppress("DEPRECATION", "UNCHECKED_CAST")
class EmojiElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmojiElement>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the branches
     * 0 to 8 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "emoji",
            "textSize",
            "shape",
            "count",
            "initialX",
            "initialY",
            "tx",
            "ty",
            "rotation",
        )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "emoji")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "textSize")
    /**
     * Using the object type lets these adapters read and write JSON null for the optional
     * properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "shape")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "initialX")

    /**
     * Set after the first parse that needs defaults. If two threads race here, each finds the same
     * constructor, so either stored value works.
     */
    @Volatile
    private var constructorRef: Constructor<EmojiElement>? = null

    override fun toString() = "GeneratedJsonAdapter(EmojiElement)"

    override fun fromJson(reader: JsonReader): EmojiElement {
        var emoji: String? = null
        var textSize: Float? = null
        var shape: Int? = null
        var count: Int? = null
        var initialX: Float? = null
        var initialY: Float? = null
        var tx: Float? = null
        var ty: Float? = null
        var rotation: Float? = null

        // Starts with every bit set. Bits 2 to 8 stand for shape through rotation and are cleared
        // when that name is seen, while bits 0 and 1, for the required emoji and textSize, stay
        // set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    emoji =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("emoji", "emoji", reader)
                1 ->
                    textSize =
                        floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("textSize", "textSize", reader)
                2 -> {
                    // An explicit JSON null also clears the bit, so the property counts as present
                    // and null is passed as is rather than taken as the default.
                    shape = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    initialX = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    initialY = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    tx = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    ty = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    rotation = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every optional property was read, so the primary constructor can be called directly.
        return if (mask0 == -509) {
            EmojiElement(
                emoji = emoji ?: throw Util.missingProperty("emoji", "emoji", reader),
                textSize = textSize ?: throw Util.missingProperty("textSize", "textSize", reader),
                shape = shape,
                count = count,
                initialX = initialX,
                initialY = initialY,
                tx = tx,
                ty = ty,
                rotation = rotation,
            )
        } else {
            // The parameter list matches the primary constructor's nine properties, then an int
            // mask and a marker; textSize is primitive and the optional ones are boxed. Any change
            // to EmojiElement's constructor must be made here as well.
            val constructorRef =
                this.constructorRef
                    ?: EmojiElement::class.java.getDeclaredConstructor(
                        String::class.java,
                        Float::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Float::class.javaObjectType,
                        Float::class.javaObjectType,
                        Float::class.javaObjectType,
                        Float::class.javaObjectType,
                        Float::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Set mask bits tell the constructor which arguments to replace with their defaults.
            // For JSON that lacks only count, the mask is -509 with 0x8 set, which is -501, so
            // count gets its default. A missing emoji or textSize still throws before the call.
            val result =
                constructorRef.newInstance(
                    emoji ?: throw Util.missingProperty("emoji", "emoji", reader),
                    textSize ?: throw Util.missingProperty("textSize", "textSize", reader),
                    shape,
                    count,
                    initialX,
                    initialY,
                    tx,
                    ty,
                    rotation,
                    mask0,
                    null,
                ) // The last parameter of the DefaultConstructorMarker is always null.

            result
        }
    }

    /**
     * Writes the nine names in the same order each time, through the same adapters that fromJson
     * uses, so values read back the way they were written.
     */
    override fun toJson(
        writer: JsonWriter,
        value: EmojiElement?,
    ) {
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("emoji")
        stringAdapter.toJson(writer, value.emoji)
        writer.name("textSize")
        floatAdapter.toJson(writer, value.textSize)
        writer.name("shape")
        nullableIntAdapter.toJson(writer, value.shape)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("initialX")
        nullableFloatAdapter.toJson(writer, value.initialX)
        writer.name("initialY")
        nullableFloatAdapter.toJson(writer, value.initialY)
        writer.name("tx")
        nullableFloatAdapter.toJson(writer, value.tx)
        writer.name("ty")
        nullableFloatAdapter.toJson(writer, value.ty)
        writer.name("rotation")
        nullableFloatAdapter.toJson(writer, value.rotation)
        writer.endObject()
    }
}
