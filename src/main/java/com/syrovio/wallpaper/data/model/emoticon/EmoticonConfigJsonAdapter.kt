/*
 * Converts a JSON object with an "emoticons" array into an EmoticonConfig and back again. The
 * array is handed to a List<Emoticon> adapter obtained from Moshi, which handles each element.
 * This class only walks the outer object: unknown keys are skipped, a null or missing array
 * throws, and toJson writes the single key.
 */
package com.syrovio.wallpaper.data.model.emoticon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EmoticonConfigJsonAdapter(moshi: Moshi) : JsonAdapter<EmoticonConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("emoticons")

    /**
     * newParameterizedType keeps the element type, so Moshi can choose the Emoticon adapter for
     * each element of the list.
     */
    private val emoticonsAdapter: JsonAdapter<List<Emoticon>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Emoticon::class.java),
                    emptySet(), "emoticons")

    override fun fromJson(reader: JsonReader): EmoticonConfig {
        var emoticons: List<Emoticon>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only a JSON null fails here.
                0 -> emoticons = emoticonsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("emoticons", "emoticons", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object without the key, such as {}, gets through the loop and then fails here with a
        // missing-property error.
        return EmoticonConfig(emoticons ?: throw Util.missingProperty("emoticons", "emoticons", reader))
    }

    override fun toJson(writer: JsonWriter, value: EmoticonConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("emoticons")
        emoticonsAdapter.toJson(writer, value.emoticons)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EmoticonConfig").append(')')
    }
}
