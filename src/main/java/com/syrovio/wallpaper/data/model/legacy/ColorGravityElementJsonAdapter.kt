/*
 * Converts ColorGravityElement to and from a JSON object with keys color, radius and pathData.
 * fromJson reads each key into a local variable and builds the element once the object closes;
 * color and radius must be present and non-null, while pathData may be absent or null. A bit mask
 * records whether pathData was read. If it was, the plain constructor is used; if not, a
 * default-arguments constructor is found by reflection, cached in a volatile field and called with
 * the mask.
 */
package com.syrovio.wallpaper.data.model.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for ColorGravityElement.
 * Unknown names are skipped.
 */
class ColorGravityElementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ColorGravityElement>() {

    /**
     * The order of these names fixes the indices that selectName returns: color is 0, radius is 1
     * and pathData is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "radius", "pathData")

    private val colorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "color")
    private val radiusAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "radius")
    private val pathDataAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pathData")

    @Volatile
    private var cachedConstructor: Constructor<ColorGravityElement>? = null

    override fun fromJson(reader: JsonReader): ColorGravityElement {
        var color: Int? = null
        var radius: Float? = null
        var pathData: String? = null
        // All bits start set, and bit 2 (value 4) is cleared when pathData appears, so -1 and
        // 0xFFFFFFFB gives -5, the value tested below.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and an explicit JSON null throws at
                // once instead of being stored.
                0 -> color = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                1 -> radius = radiusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radius", "radius", reader)
                2 -> {
                    // A JSON null is kept here and still clears the bit, so an explicit null is
                    // passed on rather than a default.
                    pathData = pathDataAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // selectName returns -1 for any name outside options, so both the name and its
                    // whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // pathData was read, so no default value is needed
        if (mask == 0xFFFFFFFB.toInt()) {
            return ColorGravityElement(
                color = color ?: throw Util.missingProperty("color", "color", reader),
                radius = radius ?: throw Util.missingProperty("radius", "radius", reader),
                pathData = pathData
            )
        }

        // The synthetic default-arguments constructor fills in missing optional values
        val localConstructor = cachedConstructor ?: ColorGravityElement::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { cachedConstructor = it }

        // The mask tells this constructor which arguments were absent, and the trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(
            color ?: throw Util.missingProperty("color", "color", reader),
            radius ?: throw Util.missingProperty("radius", "radius", reader),
            pathData,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ColorGravityElement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.name("radius")
        radiusAdapter.toJson(writer, value.radius)
        writer.name("pathData")
        pathDataAdapter.toJson(writer, value.pathData)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact output length: 21 characters for the prefix, 19 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ColorGravityElement").append(')')
    }
}
