/*
 * Maps LedConfig to and from a JSON object whose four boolean keys match the property names.
 * fromJson gathers each key into a nullable local and builds the data class only after the object
 * closes, so it can report which key was absent. toJson always writes all four keys in declaration
 * order. Both directions share one boolean adapter and the precomputed name options.
 */
package com.syrovio.keyboard.theme.pack.led

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LedConfigJsonAdapter(moshi : Moshi) : JsonAdapter<LedConfig>() {
    /**
     * Option indexes 0 to 3 follow this order, and the when branches in fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("penetrateKeyBg", "penetrateKeyLabel", "penetrateKeyHint", "penetrateKeyIcon")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "penetrateKeyBg")

    override fun toString(): String {
        val sb = java.lang.StringBuilder(31)
        sb.append("GeneratedJsonAdapter")
        sb.append('(')
        sb.append("LedConfig")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): LedConfig {
        reader.beginObject()
        var penetrateKeyBg: Boolean? = null
        var penetrateKeyLabel: Boolean? = null
        var penetrateKeyHint: Boolean? = null
        var penetrateKeyIcon: Boolean? = null
        // A key seen twice keeps its last value. Unknown keys give index -1 and are skipped with
        // their values, so in {"penetrateKeyBg":true,"extra":5} the second key is ignored.
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a known key fails here at once through unexpectedNull, before
                // the rest of the object is read.
                0 -> penetrateKeyBg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("penetrateKeyBg", "penetrateKeyBg", reader)
                1 -> penetrateKeyLabel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("penetrateKeyLabel", "penetrateKeyLabel", reader)
                2 -> penetrateKeyHint = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("penetrateKeyHint", "penetrateKeyHint", reader)
                3 -> penetrateKeyIcon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("penetrateKeyIcon", "penetrateKeyIcon", reader)
            }
        }
        reader.endObject()

        // Any key absent from the object throws missingProperty here, checked in declaration
        // order. For example, an object holding only penetrateKeyBg fails on penetrateKeyLabel.
        val _result = LedConfig(
                penetrateKeyBg = penetrateKeyBg ?: throw Util.missingProperty("penetrateKeyBg", "penetrateKeyBg", reader),
                penetrateKeyLabel = penetrateKeyLabel ?: throw Util.missingProperty("penetrateKeyLabel", "penetrateKeyLabel", reader),
                penetrateKeyHint = penetrateKeyHint ?: throw Util.missingProperty("penetrateKeyHint", "penetrateKeyHint", reader),
                penetrateKeyIcon = penetrateKeyIcon ?: throw Util.missingProperty("penetrateKeyIcon", "penetrateKeyIcon", reader)
        )
        return _result
    }


    override fun toJson(writer: JsonWriter, value_: LedConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("penetrateKeyBg")
        booleanAdapter.toJson(writer, value_.penetrateKeyBg)

        writer.name("penetrateKeyLabel")
        booleanAdapter.toJson(writer, value_.penetrateKeyLabel)

        writer.name("penetrateKeyHint")
        booleanAdapter.toJson(writer, value_.penetrateKeyHint)

        writer.name("penetrateKeyIcon")
        booleanAdapter.toJson(writer, value_.penetrateKeyIcon)

        writer.endObject()
    }
}
