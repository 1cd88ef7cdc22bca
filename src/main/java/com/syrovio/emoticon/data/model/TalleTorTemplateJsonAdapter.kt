/*
 * Converts TalleTorTemplate to and from a JSON object with the keys title and blocks. The blocks
 * value is a JSON array of arrays of strings. fromJson collects keys in any order into nullable
 * locals, skipping unknown ones, and constructs the template only after endObject. Because of
 * that, an absent or null field fails with an error naming it. Only title and blocks are written,
 * so the preview and span count caches never reach JSON and start empty after reading.
 */
package com.syrovio.emoticon.data.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

internal class TalleTorTemplateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TalleTorTemplate>() {
    private val options: Options = Options.of("title", "blocks")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The nested List<List<String>> type makes Moshi supply an adapter that reads each row as its
     * own string list.
     */
    private val blocksAdapter: JsonAdapter<List<List<String>>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
        emptySet(), "blocks"
    )

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(TalleTorTemplate)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TalleTorTemplate").append(')')
    }

    override fun fromJson(reader: JsonReader): TalleTorTemplate {
        var __title: String? = null
        var __blocks: List<List<String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options, so its name and value are skipped. 0 is title
            // and 1 is blocks.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws immediately, before the missing-property check. A
                // repeated key keeps only its last value.
                0 -> __title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> __blocks = blocksAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("blocks", "blocks", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and that is reported here as a missing
        // property.
        return TalleTorTemplate(
            title = __title ?: throw Util.missingProperty("title", "title", reader),
            blocks = __blocks ?: throw Util.missingProperty("blocks", "blocks", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TalleTorTemplate?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // The title is written before blocks.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("blocks")
        blocksAdapter.toJson(writer, value_.blocks)
        writer.endObject()
    }
}
