/*
 * Maps ImageGravityElement to and from a JSON object whose only field is a required url string. It
 * works key for key like the ImageElement adapter.
 */
package com.syrovio.wallpaper.data.model.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ImageGravityElementJsonAdapter(moshi: Moshi) :
    JsonAdapter<ImageGravityElement>() {
    /**
     * Index 0 stands for url, which is the only case the when in fromJson handles besides -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("ImageGravityElement").append(')')
        }

    override fun fromJson(reader: JsonReader): ImageGravityElement {
        reader.beginObject()
        var url: String? = null

        while (reader.hasNext()) {
            // An unmatched name returns -1, and that name and its value are skipped. A duplicate
            // url overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A present url that decodes to null fails at once with unexpectedNull.
                0 -> {
                    url = urlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                }
            }
        }
        // Once the object is closed, an absent url, as in {"x":1}, throws missingProperty.
        reader.endObject()
        return ImageGravityElement(
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    /**
     * A null argument throws; use nullSafe() on this adapter to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: ImageGravityElement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
