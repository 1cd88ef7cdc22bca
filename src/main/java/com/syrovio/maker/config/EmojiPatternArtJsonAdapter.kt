/*
 * Converts an EmojiPatternArt to and from a JSON object with the keys emoji and pattern. fromJson
 * accepts the keys in any order and skips unknown ones. It throws on explicit nulls or a missing
 * emoji. When pattern is absent, it goes through the cached synthetic default constructor so that
 * the class default applies. toJson always writes both keys.
 */
package com.syrovio.maker.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class EmojiPatternArtJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmojiPatternArt>() {
  private val options: JsonReader.Options = JsonReader.Options.of("emoji", "pattern")
  private val emojiAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "emoji")
  private val patternAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "pattern")
  /**
   * Set on the first read that lacks pattern and reused afterwards.
   */
  @Volatile
  private var constructorCache: Constructor<EmojiPatternArt>? = null
  override fun fromJson(reader: JsonReader): EmojiPatternArt {
    var pattern: Int = 0
    reader.beginObject()
    var emoji: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> emoji = emojiAdapter.fromJson(reader) ?: throw unexpectedNull("emoji",
            "emoji", reader)
        1 -> {
          pattern = patternAdapter.fromJson(reader) ?: throw unexpectedNull("pattern",
              "pattern", reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
      }
    }
    reader.endObject()
    // Bit 1 stands for pattern, and 0xFFFFFFFD means it was read, so the direct constructor can be
    // used. With {"emoji":"x"} the mask stays -1; the synthetic constructor sees bit 1 set and
    // uses pattern's default of 0.
    if (mask0 == 0xFFFFFFFD.toInt()) {
      return EmojiPatternArt(emoji ?: throw missingProperty("emoji", "emoji", reader),
          pattern)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorCache ?: EmojiPatternArt::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorCache = it }
      // The arguments are emoji, pattern, the mask and a null marker, matching the parameter types
      // looked up above.
      return localConstructor.newInstance(emoji ?: throw missingProperty("emoji", "emoji", reader),
          pattern, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: EmojiPatternArt?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emoji")
    emojiAdapter.toJson(writer, value.emoji)
    writer.name("pattern")
    patternAdapter.toJson(writer, value.pattern)
    writer.endObject()
  }

  /**
   * 37 is the exact length of GeneratedJsonAdapter(EmojiPatternArt).
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("EmojiPatternArt").append(')')
  }
}
