/*
 * Converts PanoramaWallpaper to and from a JSON object keyed panoramaWallpaperSetting, title, lock
 * and source. fromJson reads keys in any order and records in a bitmask which optional ones
 * appeared. It then uses the plain constructor when all of them appeared, or a cached defaults
 * constructor otherwise. toJson writes all four keys through the same nested adapters.
 */
package com.syrovio.wallpaper.data.model

import com.syrovio.wallpaper.panorama.PanoramaWallpaperSetting
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PanoramaWallpaperJsonAdapter(moshi: Moshi) : JsonAdapter<PanoramaWallpaper>() {
  /**
   * Name order fixes the indices selectName returns, and the when branches in fromJson rely on
   * that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("panoramaWallpaperSetting",
      "title", "lock", "source")

  private val panoramaWallpaperSettingAdapter: JsonAdapter<PanoramaWallpaperSetting> =
      moshi.adapter(PanoramaWallpaperSetting::class.java, emptySet(), "panoramaWallpaperSetting")

  /**
   * Also used for source, another nullable string.
   */
  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val lockAdapter: JsonAdapter<Lock?> = moshi.adapter(Lock::class.java, emptySet(), "lock")

  /**
   * Looked up once and then reused; concurrent first calls may each look it up, and the last write
   * stays.
   */
  @Volatile
  private var constructorRef: Constructor<PanoramaWallpaper>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PanoramaWallpaper").append(')') }

  override fun fromJson(reader: JsonReader): PanoramaWallpaper {
    var panoramaWallpaperSetting: PanoramaWallpaperSetting? = null
    var title: String? = null
    var lock: Lock? = null
    var source: String? = null
    reader.beginObject()
    // All bits are set at the start; clearing bit 1, 2 or 3 marks title, lock or source as read.
    // Bit 0 stays set because the setting has no default.
    var bitmask: Int = -1
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          panoramaWallpaperSetting =
              panoramaWallpaperSettingAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("panoramaWallpaperSetting", "panoramaWallpaperSetting",
                  reader)
        }
        1 -> {
          title = titleAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null is passed instead of the default;
          // a repeated key keeps its last value.
          bitmask = bitmask and 0xfffffffd.toInt()
        }
        2 -> {
          lock = lockAdapter.fromJson(reader)
          bitmask = bitmask and 0xfffffffb.toInt()
        }
        3 -> {
          source = titleAdapter.fromJson(reader)
          bitmask = bitmask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only title is read, the mask is 0xfffffffd, so the else branch runs and the set
    // bits 2 and 3 make the constructor default lock and source.
    if (bitmask == 0xfffffff1.toInt()) {
      // All parameters present
      return PanoramaWallpaper(
          panoramaWallpaperSetting = panoramaWallpaperSetting ?:
              throw Util.missingProperty("panoramaWallpaperSetting", "panoramaWallpaperSetting", reader),
          title = title,
          lock = lock,
          source = source
      )
    } else {
      val localConstructor: Constructor<PanoramaWallpaper> = this.constructorRef ?:
          PanoramaWallpaper::class.java.getDeclaredConstructor(PanoramaWallpaperSetting::class.java,
          String::class.java, Lock::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          panoramaWallpaperSetting ?:
              throw Util.missingProperty("panoramaWallpaperSetting", "panoramaWallpaperSetting", reader),
          title,
          lock,
          source,
          bitmask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PanoramaWallpaper?) {
    if (value_ == null) {
      // Fails instead of writing null; the message points to nullSafe() for nullable values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("panoramaWallpaperSetting")
    panoramaWallpaperSettingAdapter.toJson(writer, value_.panoramaWallpaperSetting)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("lock")
    lockAdapter.toJson(writer, value_.lock)
    writer.name("source")
    titleAdapter.toJson(writer, value_.source)
    writer.endObject()
  }
}
