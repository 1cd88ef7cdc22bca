/*
 * Converts an EmojiArt to and from a JSON object with the keys emoji, bounds, rotation and scale,
 * using Moshi's streaming reader and writer. fromJson reads the keys in any order into locals and
 * records which optional keys appeared in a bit mask. If all of them appeared it calls the
 * constructor directly. Otherwise it calls the Kotlin synthetic default constructor, found once by
 * reflection and cached, so that absent keys take EmojiArt's own defaults. toJson always writes
 * all four keys in a fixed order.
 */
package com.syrovio.maker.config

import android.graphics.RectF

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class EmojiArtJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmojiArt>() {
  /**
   * selectName returns the index of the key in this list, so cases 0 to 3 below map to these keys
   * in this order, and any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("emoji", "bounds", "rotation",
      "scale")
  private val emojiAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "emoji")
  private val boundsAdapter: JsonAdapter<RectF> = moshi.adapter(RectF::class.java, emptySet(),
      "bounds")
  /**
   * One Float adapter serves both rotation and scale.
   */
  private val rotationAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "rotation")
  /**
   * Filled on the first read that takes the default-constructor path; two threads may both look it
   * up, and each stores an equivalent constructor.
   */
  @Volatile
  private var constructorCache: Constructor<EmojiArt>? = null
  override fun fromJson(reader: JsonReader): EmojiArt {
    var rotation: Float = 0.0f
    var scale: Float = 0.0f
    reader.beginObject()
    var emoji: String? = null
    var bounds: RectF? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key overwrites the earlier value, and an explicit JSON null throws rather
        // than falling back to a default.
        0 -> emoji = emojiAdapter.fromJson(reader) ?: throw unexpectedNull("emoji",
            "emoji", reader)
        1 -> {
          bounds = boundsAdapter.fromJson(reader) ?: throw unexpectedNull("bounds",
              "bounds", reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          rotation = rotationAdapter.fromJson(reader) ?: throw unexpectedNull("rotation",
              "rotation", reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          scale = rotationAdapter.fromJson(reader) ?: throw unexpectedNull("scale",
              "scale", reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
      }
    }
    reader.endObject()
    // Bits 1 to 3 stand for bounds, rotation and scale, and 0xFFFFFFF1 means all three were read.
    // Example: JSON with only emoji and bounds leaves the mask at 0xFFFFFFFD, so the else branch
    // runs with bits 2 and 3 still set; rotation and scale then get their defaults, and the zero
    // locals are ignored.
    if (mask0 == 0xFFFFFFF1.toInt()) {
      return EmojiArt(emoji ?: throw missingProperty("emoji", "emoji", reader), bounds as RectF,
          rotation, scale)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorCache ?: EmojiArt::class.java.getDeclaredConstructor(
          String::class.java, RectF::class.java, Float::class.javaPrimitiveType,
          Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
        this.constructorCache = it
      }
      return localConstructor.newInstance(emoji ?: throw missingProperty("emoji", "emoji", reader),
          bounds, rotation, scale, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: EmojiArt?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emoji")
    emojiAdapter.toJson(writer, value.emoji)
    writer.name("bounds")
    boundsAdapter.toJson(writer, value.bounds)
    writer.name("rotation")
    rotationAdapter.toJson(writer, value.rotation)
    writer.name("scale")
    rotationAdapter.toJson(writer, value.scale)
    writer.endObject()
  }

  /**
   * 30 is the exact length of GeneratedJsonAdapter(EmojiArt).
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("EmojiArt").append(')')
  }
}
