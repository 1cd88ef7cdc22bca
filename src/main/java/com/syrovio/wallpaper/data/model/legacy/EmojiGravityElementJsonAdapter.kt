/*
 * Converts EmojiGravityElement to and from a JSON object with keys emoji and textSize. fromJson
 * reads known keys into nullable locals, skips unknown names and their values, and builds the
 * element only after endObject. A JSON null throws during reading, and an absent key throws when
 * the element is built. toJson writes both keys in a fixed order and rejects a null element.
 */
package com.syrovio.wallpaper.data.model.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for EmojiGravityElement.
 * Unknown names are skipped.
 */
class EmojiGravityElementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmojiGravityElement>() {

    private val options: JsonReader.Options = JsonReader.Options.of("emoji", "textSize")

    private val emojiAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "emoji")
    private val textSizeAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "textSize")

    override fun fromJson(reader: JsonReader): EmojiGravityElement {
        var emoji: String? = null
        var textSize: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indices 0 and 1 follow the order in options, so a repeated key overwrites the
                // earlier value.
                0 -> emoji = emojiAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emoji", "emoji", reader)
                1 -> textSize = textSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textSize", "textSize", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return EmojiGravityElement(
            emoji = emoji ?: throw Util.missingProperty("emoji", "emoji", reader),
            textSize = textSize ?: throw Util.missingProperty("textSize", "textSize", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EmojiGravityElement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emoji")
        emojiAdapter.toJson(writer, value.emoji)
        writer.name("textSize")
        textSizeAdapter.toJson(writer, value.textSize)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("EmojiGravityElement").append(')')
    }
}
