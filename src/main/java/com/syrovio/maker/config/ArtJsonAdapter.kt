/*
 * Reads and writes an Art as a JSON object holding the single key type. fromJson requires that
 * key, skips all others and always returns a plain Art built from it. toJson writes only the type
 * of whatever Art it is given.
 */
package com.syrovio.maker.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ArtJsonAdapter(moshi: Moshi) : JsonAdapter<Art>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val typeAdapter: JsonAdapter<Int> =
        moshi.adapter(Integer.TYPE, emptySet(), "type")


    override fun fromJson(reader: JsonReader): Art {
        var type: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here, while an absent key fails only once the object has
                    // been closed.
                    type = typeAdapter.fromJson(reader)
                        ?: throw unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName moves past the key and skipValue past its value, so both are needed
                    // to stay aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Art(type ?: throw missingProperty("type", "type", reader))

    }


    override fun toJson(writer: JsonWriter, value: Art?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)

        writer.endObject()
    }


    override fun toString(): String {
        // 25 is the exact length of GeneratedJsonAdapter(Art).
        return buildString(25) {
            append("GeneratedJsonAdapter(").append("Art").append(')') }
    }
}
