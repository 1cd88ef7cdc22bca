/*
 * Converts Shadow to and from a JSON object with the keys radius, dx, dy and shadowColor. Every
 * parameter is required and none has a default, so fromJson needs no mask or reflective
 * constructor. It collects the values into nullable locals while scanning keys in any order, skips
 * unknown keys, and throws on an explicit null. After the object closes it throws for any key that
 * never appeared, then calls the constructor. toJson writes the four keys in a fixed order and
 * rejects a null value.
 */
package com.syrovio.maker.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ShadowJsonAdapter(moshi: Moshi) : JsonAdapter<Shadow>() {
  /**
   * The when indexes 0 to 3 in fromJson follow this order.
   */
  private val options: Options = Options.of("radius", "dx", "dy", "shadowColor")

  /**
   * One Float adapter serves radius, dx and dy; the "radius" argument only labels it.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "radius")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "shadowColor")

  /**
   * Nulls mark keys not yet seen. A repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): Shadow {
    var radius: Float? = null
    var dx: Float? = null
    var dy: Float? = null
    var shadowColor: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          radius = floatAdapter.fromJson(reader) ?: throw unexpectedNull("radius", "radius", reader)
        }
        1 -> {
          dx = floatAdapter.fromJson(reader) ?: throw unexpectedNull("dx", "dx", reader)
        }
        2 -> {
          dy = floatAdapter.fromJson(reader) ?: throw unexpectedNull("dy", "dy", reader)
        }
        3 -> {
          shadowColor = intAdapter.fromJson(reader) ?: throw unexpectedNull("shadowColor",
              "shadowColor", reader)
        }
      }
    }
    reader.endObject()
    // A missing key surfaces here, after the whole object has been consumed.
    return Shadow(
        radius = radius ?: throw missingProperty("radius", "radius", reader),
        dx = dx ?: throw missingProperty("dx", "dx", reader),
        dy = dy ?: throw missingProperty("dy", "dy", reader),
        shadowColor = shadowColor ?: throw missingProperty("shadowColor", "shadowColor", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Shadow?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("radius")
    floatAdapter.toJson(writer, value.radius)
    writer.name("dx")
    floatAdapter.toJson(writer, value.dx)
    writer.name("dy")
    floatAdapter.toJson(writer, value.dy)
    writer.name("shadowColor")
    intAdapter.toJson(writer, value.shadowColor)
    writer.endObject()
  }

  /**
   * 28 is the exact length of "GeneratedJsonAdapter(Shadow)".
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Shadow").append(')')
  }
}
