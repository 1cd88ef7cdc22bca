/*
 * Converts Image to and from JSON with Moshi by handing each field to an adapter for its type.
 * fromJson matches names to option indexes, skips unknown names, and records in mask0 which
 * optional fields appeared. If all three optional fields appeared, it calls the primary
 * constructor. Otherwise it calls the synthetic defaults constructor through reflection, so absent
 * fields keep their Kotlin defaults. toJson writes all four names in a fixed order.
 */
package com.syrovio.keyboard.data.model

import com.syrovio.wallpaper.data.model.Lock
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Image>() {

  /**
   * The index of each name here is the branch number in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "thumb", "title", "lock")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "url",
  )

  /**
   * This one adapter serves both thumb and title.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "thumb",
  )

  private val lockAdapter: JsonAdapter<Lock?> = moshi.adapter(
      Lock::class.java,
      emptySet(),
      "lock",
  )

  /**
   * Volatile makes a constructor cached by one thread visible to others, and threads that race
   * both look up the same constructor.
   */
  @Volatile
  private var constructorCache: Constructor<Image>? = null

  public override fun fromJson(reader: JsonReader): Image {
    var url: String? = null
    var thumb: String? = null
    var title: String? = null
    var lock: Lock? = null
    // All bits start set, and bits 1, 2 and 3 are cleared when thumb, title and lock are read. Bit
    // 0 is never cleared because url has no default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for url fails here, while a missing url fails later with
        // missingProperty.
        0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> {
          thumb = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          lock = lockAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()

    // With all three optional fields present, -1 with bits 1, 2 and 3 cleared gives 0xfffffff1.
    // With only thumb present, mask0 is 0xfffffffd, so the defaults path runs and title and lock
    // take their defaults.
    return if (mask0 == 0xfffffff1.toInt()) {
      @Suppress("UNCHECKED_CAST", "KotlinArgumentPassedToVarargs")
      Image(
          url = url ?: throw Util.missingProperty("url", "url", reader),
          thumb = thumb,
          title = title,
          lock = lock,
      )
    } else {
      // The parameter types are the four fields, then the int mask, then the marker type that sets
      // the synthetic constructor apart from the primary one.
      val localConstructor = constructorCache ?: Image::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java,
          Lock::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      .also { constructorCache = it }
      val result = localConstructor.newInstance(
          /* url = */url ?: throw Util.missingProperty("url", "url", reader),
          /* thumb = */thumb,
          /* title = */title,
          /* lock = */lock,
          /* mask0 = */mask0,
          /* constructorMarker = */null)

      result
    }
  }

  public override fun toJson(writer: JsonWriter,value: Image?) {
    if (value == null) {
      // A null Image is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value.url)
    writer.name("thumb")
    nullableStringAdapter.toJson(writer, value.thumb)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("lock")
    lockAdapter.toJson(writer, value.lock)
    writer.endObject()
  }

  /**
   * 27 is the exact length of "GeneratedJsonAdapter(Image)": 21, plus 5, plus 1.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Image").append(')')
    }
}
