/*
 * Converts Lock to and from a JSON object with one required integer type key; fromJson loops over
 * the keys, keeps the last type seen and fails if none arrived.
 */
package com.syrovio.keyboard.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Lock>() {
    /**
     * Options index 0 selects the type branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val typeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "type")

    public override fun fromJson(reader: JsonReader): Lock {
        reader.beginObject()
        var `type`: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for type throws; a repeated key overwrites the earlier value.
                0 -> `type` = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()
        // A missing type key throws rather than falling back to LOCK_NONE.
        return Lock(
            `type` = `type` ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    /**
     * A null value throws, so callers must wrap the adapter with nullSafe() to write nulls.
     */
    public override fun toJson(writer: JsonWriter, value: Lock?) {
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
            it.append("GeneratedJsonAdapter(Lock)")
        }

        // 26 is the length of the appended text.
        return with(StringBuilder(26), builderAction).toString()
    }
}
