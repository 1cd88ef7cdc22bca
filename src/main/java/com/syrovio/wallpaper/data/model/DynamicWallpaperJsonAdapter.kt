/*
 * Reads and writes DynamicWallpaper JSON for Moshi. fromJson requires dynamicWallpaperSetting and
 * records in a bit mask which of the four optional keys appeared. With all four present it calls
 * the constructor; otherwise the reflected defaults constructor, cached in constructorRef, fills
 * the rest. toJson emits the five properties in declaration order.
 */
package com.syrovio.wallpaper.data.model

import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DynamicWallpaperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DynamicWallpaper>() {
  /**
   * Positions 0 to 4 match the when branches and the constructor parameter indices used for the
   * mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dynamicWallpaperSetting", "title",
      "thumbUrl", "lock", "source")

  private val nullableSettingAdapter: JsonAdapter<DynamicWallpaperSetting> =
      moshi.adapter(DynamicWallpaperSetting::class.java, emptySet(), "dynamicWallpaperSetting")

  /**
   * One string adapter serves title, thumbUrl and source.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableLockAdapter: JsonAdapter<Lock> = moshi.adapter(Lock::class.java, emptySet(),
      "lock")

  @Volatile
  private var constructorRef: Constructor<DynamicWallpaper>? = null

  override fun fromJson(reader: JsonReader): DynamicWallpaper {
    var dynamicWallpaperSetting: DynamicWallpaperSetting? = null
    var title: String? = null
    var thumbUrl: String? = null
    var lock: Lock? = null
    var source: String? = null
    // Bits 1 to 4 belong to title, thumbUrl, lock and source; a bit left set makes the defaults
    // constructor use that parameter's default. Bit 0 is never cleared because the setting has no
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for the setting throws at once; an absent key throws later through
        // missingProperty.
        0 -> dynamicWallpaperSetting = nullableSettingAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dynamicWallpaperSetting", "dynamicWallpaperSetting", reader)
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          thumbUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          lock = nullableLockAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          source = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 through 4 cleared. For JSON holding only the setting and title,
    // the mask is 0xfffffffd, so thumbUrl, lock and source take their defaults in the branch
    // below.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DynamicWallpaper(
          dynamicWallpaperSetting = dynamicWallpaperSetting ?:
              throw Util.missingProperty("dynamicWallpaperSetting", "dynamicWallpaperSetting", reader),
          title = title,
          thumbUrl = thumbUrl,
          lock = lock,
          source = source
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          DynamicWallpaper::class.java.getDeclaredConstructor(DynamicWallpaperSetting::class.java,
          String::class.java, String::class.java, Lock::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments follow the constructor order, then come the mask and a null marker slot.
      return localConstructor.newInstance(
          dynamicWallpaperSetting ?: throw Util.missingProperty("dynamicWallpaperSetting",
              "dynamicWallpaperSetting", reader),
          title,
          thumbUrl,
          lock,
          source,
          mask0,
          null
      )
    }
  }

  /**
   * Only the outer value must be non-null; null optional fields still pass to their adapters.
   */
  override fun toJson(writer: JsonWriter, value_: DynamicWallpaper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dynamicWallpaperSetting")
    nullableSettingAdapter.toJson(writer, value_.dynamicWallpaperSetting)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("thumbUrl")
    nullableStringAdapter.toJson(writer, value_.thumbUrl)
    writer.name("lock")
    nullableLockAdapter.toJson(writer, value_.lock)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.endObject()
  }

  /**
   * 38 is the length of GeneratedJsonAdapter(DynamicWallpaper).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DynamicWallpaper").append(')') }
}
