/*
 * Converts DynamicWallpaperSetting to and from JSON in the form Moshi generates. fromJson walks
 * the object's names, fills local variables and tracks a bitmask of which defaulted properties
 * appeared. If all of them appeared it calls the primary constructor. Otherwise it calls Kotlin's
 * synthetic defaults constructor through reflection, caching it after first use. toJson writes all
 * eight names in declaration order.
 */
package com.syrovio.wallpaper.dynamic

import com.syrovio.wallpaper.dynamic.element.ColorElement
import com.syrovio.wallpaper.dynamic.element.EmojiElement
import com.syrovio.wallpaper.dynamic.element.ImageElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DynamicWallpaperSettingJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicWallpaperSetting>() {

  /**
   * selectName returns the index of a name in this list (bgColor is 0 and ky is 7), or -1 for
   * unknown names; the when branches rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
          "bgColor", "bgUrl", "colorElements", "imageElements", "emojiElements", "mode",
          "kx", "ky"
  )

  private val stringAdapter: JsonAdapter<String> =
          moshi.adapter(String::class.java, emptySet(), "bgColor")

  private val nullableStringAdapter: JsonAdapter<String?> =
          moshi.adapter(String::class.java, emptySet(), "bgUrl")

  private val colorElementsAdapter: JsonAdapter<List<ColorElement>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ColorElement::class.java),
          emptySet(), "colorElements")

  private val imageElementsAdapter: JsonAdapter<List<ImageElement>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ImageElement::class.java),
          emptySet(), "imageElements")

  private val emojiElementsAdapter: JsonAdapter<List<EmojiElement>?> = moshi.adapter(Types.newParameterizedType(List::class.java, EmojiElement::class.java),
          emptySet(), "emojiElements")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
          "mode")


  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
          emptySet(), "kx")


  @Volatile
  private var cachedConstructor: Constructor<DynamicWallpaperSetting>? = null

  override fun fromJson(reader: JsonReader): DynamicWallpaperSetting {
    var bgColor: String? = null
    var bgUrl: String? = null
    var colorElements: List<ColorElement>? = null
    var imageElements: List<ImageElement>? = null
    var emojiElements: List<EmojiElement>? = null
    var mode: Int? = 0
    var kx: Float? = null
    var ky: Float? = null
    // Starts with every bit set. Each defaulted property clears the bit matching its constructor
    // parameter index, for example colorElements at index 2 clears bit 2, value 4. bgColor and
    // bgUrl have no defaults, so bits 0 and 1 stay set.
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor",
                  "bgColor", reader)
        }
        1 -> {
          // bgUrl has no mask bit, so when it is absent it is simply passed as null.
          bgUrl = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          colorElements = colorElementsAdapter.fromJson(reader) 
          // $mask and 0xfffffffb
          mask = mask and 4.inv()
        }
        3 -> {
          imageElements = imageElementsAdapter.fromJson(reader) 
          // $mask and 0xfffffff7
          mask = mask and 8.inv()
        }
        4 -> {
          emojiElements = emojiElementsAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          mode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
                  reader)
          // $mask and 0xffffffdf.
          mask = mask and 0x20.inv()
        }
        6 -> {
          kx = floatAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          ky = floatAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
      }
    }

    reader.endObject()
    // 0xffffff03 means bits 2 to 7 are all cleared, so every defaulted property was present. If
    // only mode is missing, the mask is 0xffffff23 and the else branch runs, where the set bit 5
    // makes the constructor use mode's default of 0.
    if (mask == 0xffffff03.toInt()) {
      return DynamicWallpaperSetting(
              bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bgColor", reader),
              bgUrl = bgUrl,
              colorElements = colorElements,
              imageElements = imageElements,
              emojiElements = emojiElements,
              mode = mode!!,
              kx = kx,
              ky = ky
      )
    } else {
      // Some defaulted properties were absent: use the synthetic defaults constructor with the mask
      @Suppress("UNCHECKED_CAST")
      val constructor: Constructor<DynamicWallpaperSetting> = cachedConstructor
              ?: DynamicWallpaperSetting::class.java.getDeclaredConstructor(String::class.java,
                      String::class.java, List::class.java, List::class.java, List::class.java,
                      Int::class.javaPrimitiveType,
                      Float::class.javaObjectType, Float::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                cachedConstructor = it
              }
      // The mask tells the synthetic constructor which arguments to replace with defaults; the
      // trailing null fills the marker parameter that keeps its signature distinct.
      return constructor.newInstance(
              bgColor ?: throw Util.missingProperty("bgColor", "bgColor", reader),
              bgUrl,
              colorElements,
              imageElements,
              emojiElements,
              mode,
              kx,
              ky,
              mask,
              null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DynamicWallpaperSetting?) {
    if (value == null) {
      // A null value is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bgColor")
    stringAdapter.toJson(writer, value.bgColor)
    writer.name("bgUrl")
    nullableStringAdapter.toJson(writer, value.bgUrl)
    writer.name("colorElements")
    colorElementsAdapter.toJson(writer, value.colorElements)
    writer.name("imageElements")
    imageElementsAdapter.toJson(writer, value.imageElements)
    writer.name("emojiElements")
    emojiElementsAdapter.toJson(writer, value.emojiElements)
    writer.name("mode")
    intAdapter.toJson(writer, value.mode)
    writer.name("kx")
    floatAdapter.toJson(writer, value.kx)
    writer.name("ky")
    floatAdapter.toJson(writer, value.ky)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(DynamicWallpaperSetting)"
  }
}
