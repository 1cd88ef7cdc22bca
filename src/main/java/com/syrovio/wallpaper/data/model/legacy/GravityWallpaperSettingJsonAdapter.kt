/*
 * Converts GravityWallpaperSetting to and from a JSON object with Moshi. Each field has its own
 * adapter, obtained from the Moshi instance when this adapter is constructed. The options table
 * maps the five JSON names to indices, and fromJson switches on those indices. Reading gathers
 * values into local nullable variables and builds the object only after the closing brace; writing
 * emits all five names in one fixed order.
 */
package com.syrovio.wallpaper.data.model.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * [JsonAdapter] cho [GravityWallpaperSetting].
 */
class GravityWallpaperSettingJsonAdapter(moshi: Moshi) :
    JsonAdapter<GravityWallpaperSetting>() {
    /**
     * The index order here must match the when branches in fromJson, where 0 is bgColor and 4 is
     * emojiGravityElements. Reordering these names without renumbering the branches would send
     * values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("bgColor", "bgUrl", "colorGravityElements",
            "imageGravityElements", "emojiGravityElements")

    private val bgColorAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "bgColor")

    private val bgUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bgUrl")

    /**
     * Types.newParameterizedType asks Moshi for an adapter of List of ColorGravityElement, so the
     * elements are decoded as that type. The two list adapters below use the same approach.
     */
    private val colorGravityElementsAdapter: JsonAdapter<List<ColorGravityElement>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ColorGravityElement::class.java),
            emptySet(), "colorGravityElements")

    private val imageGravityElementsAdapter: JsonAdapter<List<ImageGravityElement>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ImageGravityElement::class.java),
            emptySet(), "imageGravityElements")

    private val emojiGravityElementsAdapter: JsonAdapter<List<EmojiGravityElement>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            EmojiGravityElement::class.java),
            emptySet(), "emojiGravityElements")

    /**
     * Returns GeneratedJsonAdapter(GravityWallpaperSetting); the 45 only sets the builder's
     * initial capacity.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("GravityWallpaperSetting").append(')')
        }

    override fun fromJson(reader: JsonReader): GravityWallpaperSetting {
        reader.beginObject()
        var bgColor: Int? = null
        var bgUrl: String? = null
        var colorGravityElements: List<ColorGravityElement>? = null
        var imageGravityElements: List<ImageGravityElement>? = null
        var emojiGravityElements: List<EmojiGravityElement>? = null

        // selectName returns -1 for any name not in options. That name and its whole value,
        // including any nested object or array, are skipped, so unknown keys are ignored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A bgColor that is present but decodes to null fails here with unexpectedNull
                // instead of being stored.
                0 -> {
                    bgColor = bgColorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bgColor", "bgColor", reader)
                }

                // The remaining four fields accept JSON null. If a key appears twice, the last
                // value read is kept.
                1 -> bgUrl = bgUrlAdapter.fromJson(reader)
                2 -> colorGravityElements = colorGravityElementsAdapter.fromJson(reader)
                3 -> imageGravityElements = imageGravityElementsAdapter.fromJson(reader)
                4 -> emojiGravityElements = emojiGravityElementsAdapter.fromJson(reader)
            }
        }
        // The closing brace is consumed before the object is built, so a missing bgColor is
        // reported only after the whole object has been read. For example, {"bgUrl":"x"} fails
        // with missingProperty for bgColor, while all three list fields simply stay null.
        reader.endObject()
        return GravityWallpaperSetting(
            bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bgColor", reader),
            bgUrl = bgUrl,
            colorGravityElements = colorGravityElements,
            imageGravityElements = imageGravityElements,
            emojiGravityElements = emojiGravityElements,
        )
    }

    /**
     * A null value throws instead of being written as JSON null; a caller that must write null has
     * to wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GravityWallpaperSetting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each call writes all five names in this fixed order, whatever their values are.
        writer.beginObject()
        writer.name("bgColor")
        bgColorAdapter.toJson(writer, value_.bgColor)
        writer.name("bgUrl")
        bgUrlAdapter.toJson(writer, value_.bgUrl)
        writer.name("colorGravityElements")
        colorGravityElementsAdapter.toJson(writer, value_.colorGravityElements)
        writer.name("imageGravityElements")
        imageGravityElementsAdapter.toJson(writer, value_.imageGravityElements)
        writer.name("emojiGravityElements")
        emojiGravityElementsAdapter.toJson(writer, value_.emojiGravityElements)
        writer.endObject()
    }
}
