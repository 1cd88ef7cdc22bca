/*
 * Reads and writes ArtWallpaper as a JSON object with the keys artConfig, title, lock and source.
 * Each key is matched by its index in options, and each value is handed to an adapter taken from
 * the Moshi instance when the adapter is built. Only artConfig is required: fromJson throws when
 * it is absent or explicitly null, while the other three fields stay null unless present.
 */
package com.syrovio.wallpaper.data.model

import com.syrovio.maker.config.ArtConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArtWallpaperJsonAdapter(moshi: Moshi) : JsonAdapter<ArtWallpaper>() {
  /**
   * The key order fixes the indices that selectName returns, which the when branches in fromJson
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("artConfig", "title", "lock",
      "source")

  private val artConfigAdapter: JsonAdapter<ArtConfig> = moshi.adapter(ArtConfig::class.java,
      emptySet(), "artConfig")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val lockAdapter: JsonAdapter<Lock?> = moshi.adapter(Lock::class.java, emptySet(), "lock")

  /**
   * Capacity 34 is the exact length: 21 for the prefix, 12 for ArtWallpaper and 1 for the paren.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ArtWallpaper").append(')') }

  override fun fromJson(reader: JsonReader): ArtWallpaper {
    var artConfig: ArtConfig? = null
    var title: String? = null
    var lock: Lock? = null
    var source: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws here at once, while an absent key is only reported after
        // endObject, through missingProperty.
        0 -> artConfig = artConfigAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("artConfig", "artConfig", reader)
        1 -> title = titleAdapter.fromJson(reader)
        2 -> lock = lockAdapter.fromJson(reader)
        // source reuses the title adapter because both are nullable strings.
        3 -> source = titleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The defaults of the other fields are null, so an absent key and an explicit null agree.
    return ArtWallpaper(
        artConfig = artConfig ?: throw Util.missingProperty("artConfig", "artConfig", reader),
        title = title,
        lock = lock,
        source = source
    )
  }

  override fun toJson(writer: JsonWriter, value_: ArtWallpaper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, but fromJson accepts them in any order.
    writer.beginObject()
    writer.name("artConfig")
    artConfigAdapter.toJson(writer, value_.artConfig)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("lock")
    lockAdapter.toJson(writer, value_.lock)
    writer.name("source")
    titleAdapter.toJson(writer, value_.source)
    writer.endObject()
  }
}
