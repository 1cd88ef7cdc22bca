/*
 * Converts between a JSON object and BalloonWallpaperSetting, and stores the colour list under the
 * key "balloons". fromJson matches each key name against options and reads its value with a
 * per-field adapter taken from the shared Moshi instance. While it reads, it records in a bitmask
 * which of the three list fields appeared. If all three appeared, it calls the primary constructor
 * directly. Otherwise it calls the Kotlin defaults constructor, which it finds by reflection and
 * caches. toJson writes all five keys in a fixed order with the same per-field adapters.
 */
package com.syrovio.wallpaper.data.model.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BalloonWallpaperSettingJsonAdapter(moshi: Moshi) :
    JsonAdapter<BalloonWallpaperSetting>() {

    /**
     * Each name's position here is the index that selectName returns, so the order must match the
     * branches in fromJson; "balloons" fills colorGravityElements.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bgColor",
        "bgUrl",
        "balloons",
        "imageGravityElements",
        "emojiGravityElements",
    )

    private val bgColorAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "bgColor",
    )

    private val bgUrlAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bgUrl",
    )

    private val colorGravityElementsAdapter: JsonAdapter<List<ColorElement>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ColorElement::class.java),
            emptySet(),
            "colorGravityElements",
        )

    private val imageGravityElementsAdapter: JsonAdapter<List<ImageElement>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ImageElement::class.java),
            emptySet(),
            "imageGravityElements",
        )

    private val emojiGravityElementsAdapter: JsonAdapter<List<EmojiElement>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, EmojiElement::class.java),
            emptySet(),
            "emojiGravityElements",
        )

    /**
     * Holds the defaults constructor after the first object that lacks a list key; it is Volatile
     * so that a constructor stored by one thread is visible to the others.
     */
    @Volatile
    private var cachedConstructor: Constructor<BalloonWallpaperSetting>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BalloonWallpaperSetting)"

    override fun fromJson(reader: JsonReader): BalloonWallpaperSetting {
        // Every field starts as null so that a missing required key can be detected after the
        // loop.
        var bgColor: Int? = null

        var bgUrl: String? = null

        var colorGravityElements: List<ColorElement>? = null

        var imageGravityElements: List<ImageElement>? = null

        var emojiGravityElements: List<EmojiElement>? = null

        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask: Int = -1
        // The mask starts at -1 with all bits set; bit (1 shl i) belongs to constructor parameter
        // i, so only bits 4, 8 and 16, which stand for the three list parameters, are ever
        // cleared.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key has both its name and its value skipped, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bgColor = bgColorAdapter.fromJson(reader)
                    // bgColor is a non-null Int, so a null result from its adapter ends parsing
                    // with an unexpected-null error that names the field and the reader path.
                    if (bgColor == null) {
                        throw Util.unexpectedNull(
                            "bgColor",
                            "bgColor",
                            reader,
                        )
                    }
                }
                // bgUrl has no default, so it clears no mask bit; if its key is absent it stays
                // null and the object is still built.
                1 -> {
                    bgUrl = bgUrlAdapter.fromJson(reader)
                }
                2 -> {
                    // A repeated key overwrites the earlier value, and clearing the same bit a
                    // second time changes nothing.
                    colorGravityElements = colorGravityElementsAdapter.fromJson(reader)
                    // Clearing bit 4 marks parameter 2 as supplied, even when its JSON value was
                    // null.
                    mask = mask and 4.inv()
                }
                3 -> {
                    imageGravityElements = imageGravityElementsAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    emojiGravityElements = emojiGravityElementsAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -29 is -1 with bits 4, 8 and 16 cleared (-1 - 28), which means all three lists appeared;
        // if only "balloons" is present the mask is -5 and the else branch runs.
        if (mask == -29) {
            // bgColor has no default, so an absent key fails here with a missing-property error.
            if (bgColor == null) throw Util.missingProperty(
                "bgColor",
                "bgColor",
                reader,
            )
            return BalloonWallpaperSetting(
                bgColor = bgColor,
                bgUrl = bgUrl,
                colorGravityElements = colorGravityElements,
                imageGravityElements = imageGravityElements,
                emojiGravityElements = emojiGravityElements,
            )
        } else {
            // Some defaulted parameters are missing: use the synthetic defaults constructor
            val localConstructor: Constructor<BalloonWallpaperSetting> =
                this.cachedConstructor ?: BalloonWallpaperSetting::class
                    .java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.cachedConstructor = it }
            // The required-field check runs after the constructor lookup but before any instance
            // is created.
            if (bgColor == null) throw Util.missingProperty(
                "bgColor",
                "bgColor",
                reader,
            )
            // The mask and a null marker follow the normal arguments; each bit still set makes the
            // constructor use that parameter's declared default instead of the passed value, so
            // with a mask of -5 the image and emoji lists take their defaults.
            val localInstance: BalloonWallpaperSetting = localConstructor.newInstance(
                bgColor,
                bgUrl,
                colorGravityElements,
                imageGravityElements,
                emojiGravityElements,
                mask,
                null,
            )
            return localInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: BalloonWallpaperSetting?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The same five keys are always written, whichever keys were present when the object was
        // read.
        writer.beginObject()
        writer.name("bgColor")
        bgColorAdapter.toJson(
            writer,
            value.bgColor
        )
        writer.name("bgUrl")
        bgUrlAdapter.toJson(
            writer,
            value.bgUrl
        )
        // Writing the colour list under "balloons" means fromJson puts it back into
        // colorGravityElements when the output is read again.
        writer.name("balloons")
        colorGravityElementsAdapter.toJson(
            writer,
            value.colorGravityElements
        )
        writer.name("imageGravityElements")
        imageGravityElementsAdapter.toJson(
            writer,
            value.imageGravityElements
        )
        writer.name("emojiGravityElements")
        emojiGravityElementsAdapter.toJson(
            writer,
            value.emojiGravityElements
        )
        writer.endObject()
    }
}
