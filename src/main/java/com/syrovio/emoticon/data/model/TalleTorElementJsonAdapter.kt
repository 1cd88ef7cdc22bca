/*
 * Converts TalleTorElement to and from a JSON object with the keys title and elements, handing
 * each value to an adapter obtained from Moshi. fromJson scans keys in any order into nullable
 * locals and builds the object only after the whole JSON object has been read. A field that is
 * absent or null then fails with an error naming it. toJson writes the same two keys back in a
 * fixed order.
 */
package com.syrovio.emoticon.data.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

internal class TalleTorElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TalleTorElement>() {
    private val options: Options = Options.of("title", "elements")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val elementsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "elements")

    /**
     * 36 is the exact length of "GeneratedJsonAdapter(TalleTorElement)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TalleTorElement").append(')')
    }

    override fun fromJson(reader: JsonReader): TalleTorElement {
        var __title: String? = null
        var __elements: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 for title, 1 for elements), or -1
            // for any other key. For -1, both the name and its value are skipped, so extra JSON
            // fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here at once. If a key repeats, the later value
                // overwrites the earlier one.
                0 -> __title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> __elements = elementsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("elements", "elements", reader)
            }
        }
        reader.endObject()
        // Both values stay null when their keys never appeared, so each missing one is reported
        // here, title first.
        return TalleTorElement(
            title = __title ?: throw Util.missingProperty("title", "title", reader),
            elements = __elements ?: throw Util.missingProperty("elements", "elements", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TalleTorElement?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are always written as title, then elements. fromJson accepts either order.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("elements")
        elementsAdapter.toJson(writer, value_.elements)
        writer.endObject()
    }
}
