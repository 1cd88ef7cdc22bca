/*
 * Converts a Wallpaper to and from a JSON object that holds one integer field, "type", and hands
 * the number itself to an Int adapter obtained from Moshi. Reading walks every name, keeps "type"
 * and skips the rest. It throws if "type" is null or absent. Writing emits exactly that one field.
 */
package com.syrovio.wallpaper.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class WallpaperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Wallpaper>() {
  /**
   * selectName gives 0 when the name is "type" and -1 for any other name, which selects the branch
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
      Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(Wallpaper)"

  override fun fromJson(reader: JsonReader): Wallpaper {
    var type: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             type = intAdapter.fromJson(reader)
                 ?: throw unexpectedNull("type", "type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "type" appears twice, the later value has overwritten the earlier one by this point.
    return Wallpaper(
        type = type ?: throw missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Wallpaper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
