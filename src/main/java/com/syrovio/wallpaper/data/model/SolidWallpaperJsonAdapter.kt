/*
 * Converts SolidWallpaper to and from a JSON object with the keys color, lock and source, skipping
 * unknown keys. A bit mask tracks which optional keys appeared. When both did, fromJson uses the
 * plain constructor; otherwise it uses the reflective default-argument constructor so missing
 * fields fall back to their defaults.
 */
package com.syrovio.wallpaper.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SolidWallpaperJsonAdapter(moshi: Moshi) : JsonAdapter<SolidWallpaper>() {
    /**
     * Indices 0, 1 and 2 here must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "lock", "source")

    private val colorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "color")

    private val lockAdapter: JsonAdapter<Lock?> = moshi.adapter(Lock::class.java, emptySet(), "lock")

    private val sourceAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "source")

    @Volatile
    private var cachedConstructor: Constructor<SolidWallpaper>? = null

    override fun fromJson(reader: JsonReader): SolidWallpaper {
        var color: Int? = null
        var lock: Lock? = null
        var source: String? = null
        // All bits start set. Reading lock clears bit 1 and reading source clears bit 2; a set bit
        // tells the default-argument constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null color throws immediately, whereas an absent color throws
                // missingProperty at construction.
                0 -> color = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                    "color", reader)
                1 -> {
                    lock = lockAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    source = sourceAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 6 is bits 1 and 2, so equality means both lock and source were read. For example,
        // {"color":5} leaves the mask at -1, so lock and source take their defaults through the
        // reflective path.
        if (mask0 == 6.inv()) {
            return SolidWallpaper(
                color = color ?: throw Util.missingProperty("color", "color", reader),
                lock = lock,
                source = source
            )
        }
        // Signature is color, lock, source, the int mask and the marker; it is cached after the
        // first lookup.
        val constructor = cachedConstructor ?: SolidWallpaper::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Lock::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { cachedConstructor = it }
        return constructor.newInstance(
            color ?: throw Util.missingProperty("color", "color", reader),
            lock,
            source,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SolidWallpaper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.name("lock")
        lockAdapter.toJson(writer, value.lock)
        writer.name("source")
        sourceAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SolidWallpaper").append(')')
    }
}
