/*
 * Reads and writes ImageElement as a JSON object with a single required url string. The String
 * adapter it uses is taken from Moshi at construction.
 */
package com.syrovio.wallpaper.data.model.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ImageElementJsonAdapter(moshi: Moshi) :
    JsonAdapter<ImageElement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("ImageElement").append(')')
        }

    override fun fromJson(reader: JsonReader): ImageElement {
        reader.beginObject()
        var url: String? = null

        while (reader.hasNext()) {
            // Any key other than url is skipped together with its value, and a repeated url keeps
            // the last one read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A url that decodes to null throws unexpectedNull rather than being stored.
                0 -> {
                    url = urlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                }
            }
        }
        // After the closing brace, an object with no url key, such as {}, throws missingProperty.
        reader.endObject()
        return ImageElement(
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    /**
     * A null element is rejected here; wrapping the adapter with nullSafe() makes it accept null.
     */
    override fun toJson(writer: JsonWriter, value_: ImageElement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
