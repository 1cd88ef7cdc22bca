/*
 * Converts ColorElement to and from JSON with Moshi, using one key per constructor property.
 * fromJson accepts keys in any order through the options table and skips unknown ones. It records
 * in a bit mask which defaulted parameters it saw. If all of them were present it calls the
 * primary constructor; otherwise it calls Kotlin's synthetic default-arguments constructor by
 * reflection, so absent parameters get their declared defaults (height becomes width, the rest
 * null). That constructor is looked up on first need and cached in a volatile field shared by all
 * calls, and toJson writes the properties in a fixed order.
 */
package com.syrovio.wallpaper.dynamic.element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ColorElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ColorElement>() {

    /**
     * A name's position in this list is the index selectName returns and decides which when branch
     * runs. Moving a name means updating both its branch and its bit.
     */
    private val jsonOptions = JsonReader.Options.of(
        "color", "width", "height", "shape", "pathData", "count", "initialX", "initialY", "tx", "ty", "rotation"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "color")
    private val floatAdapter = moshi.adapter<Float>(Float::class.javaPrimitiveType!!, emptySet(), "width")
    /**
     * Uses the boxed Int type, so null is accepted; shape and count share this adapter.
     */
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "shape")
    private val pathDataAdapter = moshi.adapter<String>(String::class.java, emptySet(), "pathData")
    /**
     * Uses the boxed Float type, so the five optional floats may be read as null.
     */
    private val nullableFloatAdapter = moshi.adapter<Float>(Float::class.javaObjectType, emptySet(), "initialX")

    /**
     * Shared by every fromJson call. Two threads may both look up the constructor, which only
     * repeats work since they find the same one, and volatile makes the stored reference visible
     * to other threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<ColorElement>? = null

    override fun fromJson(reader: JsonReader): ColorElement {
        reader.beginObject()
        // Each cleared bit marks a defaulted constructor parameter that was present in the JSON.
        var bitMask = -1
        var color: String? = null
        var width: Float? = null
        // This 0 is only a placeholder. If height is absent, its bit stays set and the
        // default-arguments constructor replaces the 0 with width.
        var height = 0f
        var shape: Int? = null
        var pathData: String? = null
        var count: Int? = null
        var initialX: Float? = null
        var initialY: Float? = null
        var tx: Float? = null
        var ty: Float? = null
        var rotation: Float? = null

        while (reader.hasNext()) {
            when (reader.selectName(jsonOptions)) {
                -1 -> {
                    // Keys not in jsonOptions are ignored together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null color fails here, while a color key that never appears fails
                // later as a missing property.
                0 -> color = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("color", "color", reader)

                1 -> width = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("width", "width", reader)

                2 -> {
                    height = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("height", "height", reader)
                    // Each cleared bit matches the constructor parameter index. Height is
                    // parameter 2, so bit 2 (0x4) is cleared; shape clears bit 3, and so on up to
                    // rotation at bit 10 (0x400).
                    bitMask = bitMask and 0xfffffffb.toInt()
                }

                3 -> {
                    shape = integerAdapter.fromJson(reader)
                    bitMask = bitMask and 0xfffffff7.toInt()
                }

                4 -> {
                    pathData = pathDataAdapter.fromJson(reader)
                    bitMask = bitMask and 0xffffffef.toInt()
                }

                5 -> {
                    count = integerAdapter.fromJson(reader)
                    bitMask = bitMask and 0xffffffdf.toInt()
                }

                6 -> {
                    initialX = nullableFloatAdapter.fromJson(reader)
                    bitMask = bitMask and 0xffffffbf.toInt()
                }

                7 -> {
                    initialY = nullableFloatAdapter.fromJson(reader)
                    bitMask = bitMask and 0xffffff7f.toInt()
                }

                8 -> {
                    tx = nullableFloatAdapter.fromJson(reader)
                    bitMask = bitMask and 0xfffffeff.toInt()
                }

                9 -> {
                    ty = nullableFloatAdapter.fromJson(reader)
                    bitMask = bitMask and 0xfffffdff.toInt()
                }

                10 -> {
                    rotation = nullableFloatAdapter.fromJson(reader)
                    bitMask = bitMask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()

        // All defaulted parameters were present, so the primary constructor can be used directly.
        if (bitMask == 0xfffff803.toInt()) {
            return ColorElement(
                color = color ?: throw Util.missingProperty("color", "color", reader),
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height,
                shape = shape,
                pathData = pathData,
                count = count,
                initialX = initialX,
                initialY = initialY,
                tx = tx,
                ty = ty,
                rotation = rotation,
            )
        } else {
            // The signature is the eleven property types followed by the Int mask and Moshi's
            // default constructor marker, matching Kotlin's synthetic constructor. It must be
            // updated with any change to ColorElement's parameters.
            val localConstructor = cachedConstructor ?: ColorElement::class.java.getDeclaredConstructor(
                String::class.java,
                Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                cachedConstructor = it
            }

            // Set bits in bitMask tell that constructor which parameters to replace with their
            // declared defaults, and the marker argument is passed as null.
            return localConstructor.newInstance(
                color ?: throw Util.missingProperty("color", "color", reader),
                width ?: throw Util.missingProperty("width", "width", reader),
                height,
                shape,
                pathData,
                count,
                initialX,
                initialY,
                tx,
                ty,
                rotation,
                bitMask,
                null,
            )
        }
    }

    /**
     * Requires a non-null value; writing nullable values needs the adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ColorElement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("width")
        floatAdapter.toJson(writer, value.width)
        writer.name("height")
        floatAdapter.toJson(writer, value.height)
        writer.name("shape")
        integerAdapter.toJson(writer, value.shape)
        writer.name("pathData")
        pathDataAdapter.toJson(writer, value.pathData)
        writer.name("count")
        integerAdapter.toJson(writer, value.count)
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

    override fun toString(): String = "GeneratedJsonAdapter(ColorElement)"
}
