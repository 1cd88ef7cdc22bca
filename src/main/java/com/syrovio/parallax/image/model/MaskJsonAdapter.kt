/*
 * Converts Mask to and from a JSON object with the keys url and power, using String and Power
 * adapters from the supplied Moshi. Both keys are required and must not be null. Keys may come in
 * any order, and unknown keys are skipped. Mask has no defaulted fields, so the constructor is
 * called directly without the bitmask path that Layer's adapter uses.
 */
package com.syrovio.parallax.image.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class MaskJsonAdapter(moshi: Moshi) : JsonAdapter<Mask>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "power")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    private val powerAdapter: JsonAdapter<Power> = moshi.adapter(Power::class.java, emptySet(),
        "power")

    override fun fromJson(reader: JsonReader): Mask {
        var url: String? = null

        var power: Power? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for a name not listed
            // there.
            when (reader.selectName(options)) {
                0 -> {
                    url = urlAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                1 -> {
                    power = powerAdapter.fromJson(reader)
                    if (power == null) {
                        throw Util.unexpectedNull("power", "power", reader)
                    }
                }
                -1 -> {
                    // An unknown name is consumed together with its value, so extra JSON fields do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null and throws missingProperty here. A
        // key that was present with a null value already threw unexpectedNull inside the loop.
        return Mask(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            power = power ?: throw Util.missingProperty("power", "power", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Mask?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)

        writer.name("power")
        powerAdapter.toJson(writer, value.power)

        writer.endObject()
    }

    /**
     * A capacity of 26 matches the length of "GeneratedJsonAdapter(Mask)".
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter").append('(').append("Mask").append(')')
    }
}
