/*
 * Reads and writes Tab as a JSON object with the keys category and title. fromJson collects both
 * values and then builds the Tab through its constructor directly, since neither parameter has a
 * default. toJson writes the two keys in the same order.
 */
package com.syrovio.wallpaper.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
public class TabJsonAdapter(moshi: Moshi) : JsonAdapter<Tab>() {
    /**
     * The index of each name is what selectName returns for it in fromJson.
     */
    private val options: Options = Options.of("category", "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "category")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    public override fun toString(): String =
        buildString(capacity=25) {
            append("GeneratedJsonAdapter")
            append('(')
            append("Tab")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): Tab {
        var category: Int? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped together with their values; a key given twice keeps
            // its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws here, whereas an absent key throws missingProperty after the
                // loop; both are errors because Tab has no defaults.
                0 -> category = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("category", "category", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        return Tab(
                category = category ?: throw Util.missingProperty("category", "category",
                        reader),
                title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Tab?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        intAdapter.toJson(writer, value_.category)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
