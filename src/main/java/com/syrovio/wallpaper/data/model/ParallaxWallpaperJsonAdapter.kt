/*
 * Converts ParallaxWallpaper to and from a JSON object keyed full, preview, title, lock and
 * source. fromJson reads keys in any order and tracks the optional ones in a bitmask. It picks the
 * plain constructor when all of them appeared, or a cached defaults constructor otherwise. toJson
 * writes every key in a fixed order.
 */
package com.syrovio.wallpaper.data.model

import com.syrovio.parallax.image.model.ParallaxImage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParallaxWallpaperJsonAdapter(moshi: Moshi) : JsonAdapter<ParallaxWallpaper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("full", "preview", "title",
      "lock", "source")

  /**
   * Shared by full and preview, which have the same type.
   */
  private val imageAdapter: JsonAdapter<ParallaxImage> =
      moshi.adapter(ParallaxImage::class.java, emptySet(), "full")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val lockAdapter: JsonAdapter<Lock?> = moshi.adapter(Lock::class.java, emptySet(), "lock")

  @Volatile
  private var constructorRef: Constructor<ParallaxWallpaper>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ParallaxWallpaper").append(')') }

  override fun fromJson(reader: JsonReader): ParallaxWallpaper {
    var full: ParallaxImage? = null
    var preview: ParallaxImage? = null
    var title: String? = null
    var lock: Lock? = null
    var source: String? = null
    reader.beginObject()
    // Bits 0 and 1 belong to full and preview and are never cleared because both are required;
    // bits 2, 3 and 4 are cleared when title, lock or source is read.
    var bitmask: Int = -1
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once, while an absent key is caught only after the object
          // ends.
          full = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("full", "full", reader)
        }
        1 -> {
          preview = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview", "preview",
              reader)
        }
        2 -> {
          title = titleAdapter.fromJson(reader)
          bitmask = bitmask and 0xfffffffb.toInt()
        }
        3 -> {
          lock = lockAdapter.fromJson(reader)
          bitmask = bitmask and 0xfffffff7.toInt()
        }
        4 -> {
          source = titleAdapter.fromJson(reader)
          bitmask = bitmask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if title and lock are read but not source, the mask is 0xfffffff3, so the else
    // branch runs and the set bit 4 makes the constructor default source.
    if (bitmask == 0xffffffe3.toInt()) {
      // All parameters present
      return ParallaxWallpaper(
          full = full ?: throw Util.missingProperty("full", "full", reader),
          preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
          title = title,
          lock = lock,
          source = source
      )
    } else {
      // Looked up on first use and kept; concurrent first calls may each look it up.
      val localConstructor: Constructor<ParallaxWallpaper> = this.constructorRef ?:
          ParallaxWallpaper::class.java.getDeclaredConstructor(ParallaxImage::class.java,
          ParallaxImage::class.java, String::class.java, Lock::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The bitmask tells the constructor which defaults to apply, and the trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
          full ?: throw Util.missingProperty("full", "full", reader),
          preview ?: throw Util.missingProperty("preview", "preview", reader),
          title,
          lock,
          source,
          bitmask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ParallaxWallpaper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("full")
    imageAdapter.toJson(writer, value_.full)
    writer.name("preview")
    imageAdapter.toJson(writer, value_.preview)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    // Every key is written even when its value is null; whether nulls appear in the output depends
    // on the writer.
    writer.name("lock")
    lockAdapter.toJson(writer, value_.lock)
    writer.name("source")
    titleAdapter.toJson(writer, value_.source)
    writer.endObject()
  }
}
