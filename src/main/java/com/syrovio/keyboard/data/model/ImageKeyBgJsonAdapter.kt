/*
 * Turns a JSON object into an ImageKeyBg and back, reading six named keys through Moshi. fromJson
 * walks the object once, stores each value in a local and clears a bit in mask0 for every optional
 * key it meets. Afterwards it calls the primary constructor if all optional keys were seen, or
 * otherwise the Kotlin defaults constructor, which it looks up once and caches in constructorRef.
 * toJson writes all six keys in a fixed order, using the same field adapters as fromJson.
 */
package com.syrovio.keyboard.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageKeyBgJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageKeyBg>() {
    /**
     * Key order here fixes the indexes selectName returns, and the when branches in fromJson
     * depend on them; reordering one without the other sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "thumb", "title", "superNormalKeyBgs", "superPressedKeyBgs", "extractedPath")
    /**
     * Non-null String adapter used only for url, whose JSON null is rejected in fromJson.
     */
    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "url")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "thumb")
    private val mapAdapter: JsonAdapter<Map<String, List<String>>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
        emptySet<Annotation>(),
        "superNormalKeyBgs"
    )
    @Volatile
    private var constructorRef: Constructor<ImageKeyBg>? = null

    public override fun fromJson(reader: JsonReader): ImageKeyBg {
        reader.beginObject()
        var `url`: String? = null
        var `thumb`: String? = null
        var `title`: String? = null
        var `superNormalKeyBgs`: Map<String, List<String>>? = null
        var `superPressedKeyBgs`: Map<String, List<String>>? = null
        var `extractedPath`: String? = null
        // Starts with all bits set; bits 1 to 5 stand for thumb through extractedPath and are
        // cleared when their key is read, even when the value is a JSON null, so an explicit null
        // is kept rather than replaced by the default. Bit 0, for url, is never cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values; a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> `url` = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> {
                    `thumb` = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    `title` = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    `superNormalKeyBgs` = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    `superPressedKeyBgs` = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    `extractedPath` = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // Every optional property was present, so the primary constructor can be used directly
        if (mask0 == -63) {
            return ImageKeyBg(
                `url` = `url` ?: throw Util.missingProperty("url", "url", reader),
                `thumb` = `thumb`,
                `title` = `title`,
                `superNormalKeyBgs` = `superNormalKeyBgs`,
                `superPressedKeyBgs` = `superPressedKeyBgs`,
                `extractedPath` = `extractedPath`,
            )
        }
        // Example: JSON with only url and title leaves mask0 = -1 and not 4 = -5, so the bits for
        // thumb, both maps and extractedPath stay set and those parameters take their declared
        // defaults; the trailing null fills the marker parameter.
        val localConstructor: Constructor<ImageKeyBg> = this.constructorRef ?: ImageKeyBg::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Map::class.java, Map::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            `url` ?: throw Util.missingProperty("url", "url", reader),
            `thumb`,
            `title`,
            `superNormalKeyBgs`,
            `superPressedKeyBgs`,
            `extractedPath`,
            mask0,
            null
        )
    }

    /**
     * Writes all six names in the same order regardless of which keys were present when the value
     * was read.
     */
    public override fun toJson(writer: JsonWriter, value: ImageKeyBg?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("thumb")
        stringAdapter.toJson(writer, value.thumb)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("superNormalKeyBgs")
        mapAdapter.toJson(writer, value.superNormalKeyBgs)
        writer.name("superPressedKeyBgs")
        mapAdapter.toJson(writer, value.superPressedKeyBgs)
        writer.name("extractedPath")
        stringAdapter.toJson(writer, value.extractedPath)
        writer.endObject()
    }

    public override fun toString(): String {

        val builderAction = { it: StringBuilder ->
            it.append("GeneratedJsonAdapter(ImageKeyBg)")
        }

        // Capacity 32 is exactly the length of the appended text.
        return with(StringBuilder(32), builderAction).toString()
    }
}
