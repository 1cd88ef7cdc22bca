/*
 * Converts GradientWallpaper to and from JSON with Moshi, handing each field to a child adapter
 * obtained once at construction. fromJson accepts fields in any order, skips unknown names, and
 * records in a bit mask which optional parameters appeared. When both optional parameters are
 * present, the primary constructor runs. Otherwise a defaults constructor, found by reflection and
 * cached after first use, fills in the missing ones. toJson writes all four names in declaration
 * order.
 */
package com.syrovio.wallpaper.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GradientWallpaperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GradientWallpaper>() {
    /**
     * The index of each name is what selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("colors", "orientation", "lock", "source")

    private val colorsAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "colors")

    private val orientationAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "orientation"
    )

    private val lockAdapter: JsonAdapter<Lock> =
        moshi.adapter(
            Lock::class.java,
            emptySet(),
            "lock"
        )

    private val sourceAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "source")

    /**
     * Concurrent first calls may each look up the constructor; whichever is stored, all of them
     * are the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GradientWallpaper>? = null

    override fun toString(): String =
        StringBuilder(39).apply {
            append("GeneratedJsonAdapter(").append("GradientWallpaper").append(')')
        }.toString()

    override fun fromJson(reader: JsonReader): GradientWallpaper {
        // A set bit means the default is used for that parameter, and reading lock or source
        // clears its bit. Bits 0 and 1 stay set for colors and orientation, which are always
        // passed explicitly.
        var ctrMask = -1
        var colors: IntArray? = null
        var orientation: Int? = null
        var lock: Lock? = null
        var source: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    colors = colorsAdapter.fromJson(reader)
                    if (colors == null) {
                        // An explicit JSON null for a required field fails here; an absent field
                        // fails only after the object is closed.
                        throw Util.unexpectedNull("colors", "colors", reader)
                    }
                }

                1 -> {
                    orientation = orientationAdapter.fromJson(reader)
                    if (orientation == null) {
                        throw Util.unexpectedNull(
                            "orientation", "orientation",
                            reader
                        )
                    }
                }

                2 -> {
                    lock = lockAdapter.fromJson(reader)
                    // Bit 2 is cleared even when the JSON value is null, so that null is passed as
                    // given.
                    ctrMask = ctrMask and 0x4.inv()
                }

                3 -> {
                    source = sourceAdapter.fromJson(reader)
                    ctrMask = ctrMask and 0x8.inv()
                }
            }
        }
        reader.endObject()

        // -13: both optional parameters (lock, source) were present
        return if (ctrMask == -13) {
            if (colors == null) {
                throw Util.missingProperty("colors", "colors", reader)
            }
            if (orientation == null) {
                throw Util.missingProperty("orientation", "orientation", reader)
            }
            GradientWallpaper(colors, orientation, lock, source)
        } else {
            // The parameters are the four fields, the mask and a marker, matching the constructor
            // Kotlin generates for default arguments. Example: if only lock is present, the mask
            // is -1 and not 4 = -5, so bit 3 stays set and source takes its default of null.
            val constructor: Constructor<GradientWallpaper> =
                this.constructorRef ?: GradientWallpaper::class.java.getDeclaredConstructor(
                    IntArray::class.java,
                    Int::class.javaPrimitiveType,
                    Lock::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            if (colors == null) {
                throw Util.missingProperty("colors", "colors", reader)
            }
            if (orientation == null) {
                throw Util.missingProperty("orientation", "orientation", reader)
            }
            constructor.newInstance(colors, orientation, lock, source, ctrMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GradientWallpaper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("colors")
        colorsAdapter.toJson(writer, value.colors)
        writer.name("orientation")
        orientationAdapter.toJson(writer, value.orientation)
        writer.name("lock")
        lockAdapter.toJson(writer, value.lock)
        writer.name("source")
        sourceAdapter.toJson(writer, value.source)
        writer.endObject()
    }
}
