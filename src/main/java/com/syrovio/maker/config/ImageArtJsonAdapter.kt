/*
 * Converts an ImageArt to and from a JSON object with the keys url, scaleType, bounds, rotation
 * and scale. fromJson reads the keys in any order, skips unknown ones, rejects explicit nulls and
 * requires url, and it records each optional key it sees in a bit mask. If all four optional keys
 * appeared it calls the constructor directly. Otherwise it calls the synthetic default
 * constructor, looked up once and cached, so that absent keys take ImageArt's declared defaults.
 * toJson writes all five keys every time.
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
class ImageArtJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageArt>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "scaleType", "bounds",
      "rotation", "scale")
  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
  private val scaleTypeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "scaleType")
  private val boundsAdapter: JsonAdapter<RectF> = moshi.adapter(RectF::class.java, emptySet(),
      "bounds")
  /**
   * Shared by rotation and scale, which are both Float.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "rotation")
  @Volatile
  private var constructorCache: Constructor<ImageArt>? = null
  override fun fromJson(reader: JsonReader): ImageArt {
    // These starting values reach ImageArt only when the matching key was read; otherwise the mask
    // tells the constructor to use its defaults instead.
    var scaleType: Int = 0
    var rotation: Float = 0.0f
    var scale: Float = 0.0f
    var bounds: RectF? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> url = urlAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url",
            reader)
        1 -> {
          scaleType = scaleTypeAdapter.fromJson(reader) ?: throw unexpectedNull("scaleType",
              "scaleType", reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          bounds = boundsAdapter.fromJson(reader) ?: throw unexpectedNull("bounds", "bounds",
              reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          rotation = floatAdapter.fromJson(reader) ?: throw unexpectedNull("rotation",
              "rotation", reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          scale = floatAdapter.fromJson(reader) ?: throw unexpectedNull("scale", "scale",
              reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
      }
    }
    reader.endObject()
    // Bits 1 to 4 stand for scaleType, bounds, rotation and scale, and 0xFFFFFFE1 means all four
    // were read. Example: {"url":"a","scale":2} leaves the mask at 0xFFFFFFEF, so scaleType
    // becomes FIT_CENTER's ordinal, bounds becomes RectF(0, 0, 1, 1), rotation becomes 0 and scale
    // becomes 2.
    if (mask0 == 0xFFFFFFE1.toInt()) {
      return ImageArt(url ?: throw missingProperty("url", "url", reader), scaleType, bounds as RectF,
          rotation, scale)
    } else {
      // The parameter list is the five properties, one Int mask and the marker type; any change to
      // ImageArt's constructor must be mirrored here, or getDeclaredConstructor throws.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorCache ?: ImageArt::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, RectF::class.java, Float::class.javaPrimitiveType,
          Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorCache = it }
      return localConstructor.newInstance(url ?: throw missingProperty("url", "url", reader),
          scaleType, bounds, rotation, scale, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ImageArt?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value.url)
    writer.name("scaleType")
    scaleTypeAdapter.toJson(writer, value.scaleType)
    writer.name("bounds")
    boundsAdapter.toJson(writer, value.bounds)
    writer.name("rotation")
    floatAdapter.toJson(writer, value.rotation)
    writer.name("scale")
    floatAdapter.toJson(writer, value.scale)
    writer.endObject()
  }

  /**
   * 30 is the exact length of GeneratedJsonAdapter(ImageArt).
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("ImageArt").append(')')
  }
}
