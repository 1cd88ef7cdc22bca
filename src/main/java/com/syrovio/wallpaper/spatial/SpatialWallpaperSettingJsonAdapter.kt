/*
 * Moshi adapter that reads and writes SpatialWallpaperSetting as a JSON object with the string
 * fields color and pathData. fromJson walks the object once, matching names by index against
 * options, and builds the setting only after endObject. toJson writes both fields in a fixed
 * order.
 */
package com.syrovio.wallpaper.spatial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SpatialWallpaperSettingJsonAdapter(moshi: Moshi) :
  JsonAdapter<SpatialWallpaperSetting>() {
  private val options: JsonReader.Options = JsonReader.Options.of("color", "pathData")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "color")

  override fun fromJson(reader: JsonReader): SpatialWallpaperSetting {
    reader.beginObject()
    var color: String? = null
    var pathData: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so its last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> reader.skipName().also { reader.skipValue() }

        0 -> {
          // An explicit JSON null fails here as unexpectedNull, while an absent key fails below as
          // missingProperty.
          color = stringAdapter.fromJson(reader) ?: throw unexpectedNull("color", "color", reader)
        }

        1 -> {
          pathData =
            stringAdapter.fromJson(reader) ?: throw unexpectedNull("pathData", "pathData", reader)
        }
      }
    }
    reader.endObject()
    return SpatialWallpaperSetting(
      color = color ?: throw missingProperty("color", "color", reader),
      pathData = pathData ?: throw missingProperty("pathData", "pathData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SpatialWallpaperSetting?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("pathData")
    stringAdapter.toJson(writer, value.pathData)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SpatialWallpaperSetting)"
}
