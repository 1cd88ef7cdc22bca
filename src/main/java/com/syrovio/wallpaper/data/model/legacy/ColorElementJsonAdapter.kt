/*
 * Converts between ColorElement and a JSON object with the keys color, radius and pathData.
 * fromJson reads each known key with its own adapter and skips any other key. It fails when color
 * or radius is null or missing, and it tracks in a bitmask whether pathData appeared. If pathData
 * appeared, it calls the primary constructor. Otherwise it calls the Kotlin defaults constructor,
 * which it finds by reflection and caches in cachedConstructor. toJson writes the three keys in a
 * fixed order.
 */
package com.syrovio.wallpaper.data.model.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ColorElementJsonAdapter(moshi: Moshi) : JsonAdapter<ColorElement>() {
    /**
     * The option order gives the indices 0, 1 and 2 that the branches in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "color",
        "radius",
        "pathData"
    )

    private val colorAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "color"
    )

    private val radiusAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType,
        emptySet(),
        "radius"
    )

    private val pathDataAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "pathData"
    )

    /**
     * Caches the reflective defaults constructor so the lookup happens only when the field is
     * still null.
     */
    @Volatile
    private var cachedConstructor: Constructor<ColorElement>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ColorElement)"

    override fun fromJson(reader: JsonReader): ColorElement {
        var color: Int? = null
        var radius: Float? = null
        var pathData: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value are both skipped so that reading continues at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    color = colorAdapter.fromJson(reader)
                    if (color == null) {
                        throw Util.unexpectedNull(
                            "color",
                            "color",
                            reader
                        )
                    }
                }

                1 -> {
                    // radius is a non-null Float, so a null result from its adapter is rejected
                    // right away.
                    radius = radiusAdapter.fromJson(reader)
                    if (radius == null) {
                        throw Util.unexpectedNull(
                            "radius",
                            "radius",
                            reader
                        )
                    }
                }

                2 -> {
                    pathData = pathDataAdapter.fromJson(reader)
                    // -5 is -1 with bit 4 cleared; bit 4 belongs to parameter 2, pathData, which
                    // is the only parameter with a default.
                    mask = mask and -5
                }
            }
        }
        reader.endObject()
        // A mask of -5 means the pathData key appeared, even with a null value; for example,
        // {"color":1,"radius":2.0} leaves the mask at -1 and takes the else branch.
        if (mask == -5) {
            // color is checked before radius, so when both are missing the error names color.
            if (color == null) {
                throw Util.missingProperty(
                    "color",
                    "color",
                    reader
                )
            }
            if (radius == null) {
                throw Util.missingProperty(
                    "radius",
                    "radius",
                    reader
                )
            }
            return ColorElement(
                color, radius,
                pathData
            )
        } else {
            // pathData is missing: use the synthetic defaults constructor
            val localConstructor: Constructor<ColorElement> = cachedConstructor
                ?: ColorElement::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    cachedConstructor = it
                }
            if (color == null) {
                throw Util.missingProperty(
                    "color",
                    "color",
                    reader
                )
            }
            if (radius == null) {
                throw Util.missingProperty(
                    "radius",
                    "radius",
                    reader
                )
            }
            // A mask of -1 keeps bit 4 set, so the constructor ignores the null passed for
            // pathData and uses its declared default; the final null fills the marker slot.
            return localConstructor.newInstance(
                color,
                radius,
                pathData,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ColorElement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys match the names in options, so the output can be read back by fromJson.
        writer.beginObject()
        writer.name("color")
        colorAdapter.toJson(
            writer,
            value.color
        )
        writer.name("radius")
        radiusAdapter.toJson(
            writer,
            value.radius
        )
        writer.name("pathData")
        pathDataAdapter.toJson(
            writer,
            value.pathData
        )
        writer.endObject()
    }
}
