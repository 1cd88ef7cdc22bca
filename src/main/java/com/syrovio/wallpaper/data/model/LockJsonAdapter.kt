/*
 * Reads and writes Lock as a JSON object with one required type field. Unlike the wallpaper
 * adapters, it needs no mask or reflective constructor, because Lock has no default parameters.
 */
package com.syrovio.wallpaper.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Lock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val typeAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "type"
    )

    override fun toString(): String =
        StringBuilder(26).apply {
            append("GeneratedJsonAdapter(").append("Lock").append(')')
        }.toString()

    override fun fromJson(reader: JsonReader): Lock {
        var type: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    // An explicit null type fails here, while an absent type fails at the return
                    // below. When a key is duplicated, the last value is kept.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
            }
        }
        reader.endObject()

        return if (type != null) Lock(type) else throw Util.missingProperty("type", "type", reader)
    }

    override fun toJson(writer: JsonWriter, value: Lock?) {
        // A null Lock is rejected outright; callers writing nullable values need the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
