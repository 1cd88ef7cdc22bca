/*
 * Reads and writes Variations, whose two fields, "full" and "preview", are both ParallaxImage
 * objects. A single ParallaxImage adapter therefore serves both. Each field must be present and
 * non-null: a null value throws during the loop, and a missing key throws after endObject. Output
 * always writes "full" before "preview".
 */
package com.syrovio.wallpaper.data.model.api.parallax

import com.syrovio.parallax.image.model.ParallaxImage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class VariationsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Variations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("full", "preview")

  /**
   * One adapter covers both fields because they share a type. The "full" name only labels the
   * lookup.
   */
  private val imageAdapter: JsonAdapter<ParallaxImage> =
      moshi.adapter<ParallaxImage>(ParallaxImage::class.java, emptySet<Annotation>(), "full")

  override fun toString(): String = "GeneratedJsonAdapter(Variations)"

  override fun fromJson(reader: JsonReader): Variations {
    var full: ParallaxImage? = null
    var preview: ParallaxImage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             full = imageAdapter.fromJson(reader)
                 ?: throw unexpectedNull("full", "full", reader)
        }
        1 -> {
             // This is the same adapter instance as for "full". It holds no per-field state, so
             // reusing it is fine.
             preview = imageAdapter.fromJson(reader)
                 ?: throw unexpectedNull("preview", "preview", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run only once the object is closed. For example, {"full":{...}} fails here for a
    // missing "preview".
    return Variations(
        full = full ?: throw missingProperty("full", "full", reader),
        preview = preview ?: throw missingProperty("preview", "preview", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Variations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("full")
    imageAdapter.toJson(writer, value_.full)
    writer.name("preview")
    imageAdapter.toJson(writer, value_.preview)
    writer.endObject()
  }
}
