/*
 * Converts PathArt to and from JSON objects whose keys match the constructor parameter names.
 * fromJson reads keys in any order, throws on null values and on missing required keys, and skips
 * unknown keys. It records in a bit mask which of the three defaulted parameters were present. If
 * all three were present it calls the constructor directly; otherwise it calls the constructor
 * variant that takes that mask, so that absent values get the declared defaults. toJson always
 * writes all seven keys.
 */
package com.syrovio.maker.config

import android.graphics.RectF
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class PathArtJsonAdapter(moshi: Moshi) : JsonAdapter<PathArt>() {
  /**
   * selectName returns an index into this list, so the when branches 0 to 6 depend on this order,
   * and those indexes equal the constructor parameter positions that the mask bits use.
   */
  private val options: Options = Options.of("pathData", "color", "width", "height", "bounds",
      "rotation", "scale")

  private val pathDataAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pathData")

  /**
   * One Int adapter serves color, width and height, and the "color" argument only labels it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "color")

  private val boundsAdapter: JsonAdapter<RectF> = moshi.adapter(RectF::class.java, emptySet(),
      "bounds")

  /**
   * Shared by rotation and scale.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "rotation")

  /**
   * Caches the reflective constructor lookup. Concurrent first calls may each look it up and store
   * it, and any of those results is the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PathArt>? = null

  override fun fromJson(reader: JsonReader): PathArt {
    var pathData: String? = null
    var color: Int? = null
    var width: Int? = null
    var height: Int? = null
    var bounds: RectF? = null
    // These 0f values are placeholders: when a key is absent its mask bit stays set, and the
    // defaults constructor uses the declared default (0f, or 1f for scale) instead.
    var rotation: Float? = 0f
    var scale: Float? = 0f
    // All bits start set, and a set bit means "use the default". Bits 0x10, 0x20 and 0x40 match
    // parameter positions 4, 5 and 6.
    var mask = -1
    reader.beginObject()
    // A repeated key is read again and overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          pathData = pathDataAdapter.fromJson(reader) ?: throw unexpectedNull("pathData",
              "pathData", reader)
        }
        1 -> {
          color = intAdapter.fromJson(reader) ?: throw unexpectedNull("color", "color", reader)
        }
        2 -> {
          width = intAdapter.fromJson(reader) ?: throw unexpectedNull("width", "width", reader)
        }
        3 -> {
          height = intAdapter.fromJson(reader) ?: throw unexpectedNull("height", "height", reader)
        }
        4 -> {
          bounds = boundsAdapter.fromJson(reader) ?: throw unexpectedNull("bounds", "bounds",
              reader)
          mask = mask and 0x0000_0010.inv()
        }
        5 -> {
          rotation = floatAdapter.fromJson(reader) ?: throw unexpectedNull("rotation", "rotation",
              reader)
          mask = mask and 0x0000_0020.inv()
        }
        6 -> {
          scale = floatAdapter.fromJson(reader) ?: throw unexpectedNull("scale", "scale", reader)
          mask = mask and 0x0000_0040.inv()
        }
      }
    }
    reader.endObject()
    // 0xffff_ff8f is -1 with bits 0x10, 0x20 and 0x40 cleared, meaning bounds, rotation and scale
    // were all read, so the bounds cast and the !! cannot fail here. If scale is missing, the mask
    // is 0xffff_ffcf and reading falls through to the reflective path.
    if (mask == 0xffff_ff8f.toInt()) {
      // All parameters with defaults are non-null, we can call the constructor
      return PathArt(
          pathData = pathData ?: throw missingProperty("pathData", "pathData", reader),
          color = color ?: throw missingProperty("color", "color", reader),
          width = width ?: throw missingProperty("width", "width", reader),
          height = height ?: throw missingProperty("height", "height", reader),
          bounds = bounds as RectF,
          rotation = rotation!!,
          scale = scale!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: PathArt::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        RectF::class.java,
        Float::class.javaPrimitiveType,
        Float::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        DEFAULT_CONSTRUCTOR_MARKER
    ).also { this.constructorRef = it }
    // The mask's set bits make the constructor ignore the passed bounds, rotation or scale, which
    // may be null or 0f placeholders. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        pathData ?: throw missingProperty("pathData", "pathData", reader),
        color ?: throw missingProperty("color", "color", reader),
        width ?: throw missingProperty("width", "width", reader),
        height ?: throw missingProperty("height", "height", reader),
        bounds,
        rotation,
        scale,
        mask,
        null
    )
  }

  /**
   * Default values are written too, so a round trip always produces every key.
   */
  override fun toJson(writer: JsonWriter, value: PathArt?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pathData")
    pathDataAdapter.toJson(writer, value.pathData)
    writer.name("color")
    intAdapter.toJson(writer, value.color)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.name("bounds")
    boundsAdapter.toJson(writer, value.bounds)
    writer.name("rotation")
    floatAdapter.toJson(writer, value.rotation)
    writer.name("scale")
    floatAdapter.toJson(writer, value.scale)
    writer.endObject()
  }

  /**
   * 29 is the exact length of "GeneratedJsonAdapter(PathArt)".
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("PathArt").append(')')
  }
}
