/*
 * Reads and writes KeyboardTheme as a JSON object holding only the integer type key.
 */
package com.syrovio.keyboard.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KeyboardThemeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KeyboardTheme>() {
    /**
     * Index 0 of these options is the type branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val typeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "type")

    public override fun fromJson(reader: JsonReader): KeyboardTheme {
        reader.beginObject()
        // Stays null until a type key is read, so a missing key can be told apart from a present
        // one.
        var `type`: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, including any hasVideoLock entry, are skipped with their
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for type is rejected here instead of being stored.
                0 -> `type` = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()
        // Always builds the base KeyboardTheme, so neither a subclass nor a true hasVideoLock is
        // restored from JSON.
        return KeyboardTheme(
            `type` = `type` ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    /**
     * Writes only type; the flag and any subclass data are dropped.
     */
    public override fun toJson(writer: JsonWriter, value: KeyboardTheme?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    public override fun toString(): String {

        val builderAction = { it: StringBuilder ->
            it.append("GeneratedJsonAdapter(KeyboardTheme)")
        }

        // 35 is the length of the appended text.
        return with(StringBuilder(35), builderAction).toString()
    }
}
