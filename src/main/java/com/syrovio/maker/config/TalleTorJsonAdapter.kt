/*
 * Converts TalleTor to and from JSON objects for Moshi. fromJson accepts fields in any order,
 * skips unknown names, and records in an int bit mask which optional constructor parameters were
 * supplied. If every optional parameter was present it calls the primary constructor directly.
 * Otherwise it calls Kotlin's synthetic defaults constructor through reflection, looked up once
 * and cached in a shared volatile field. toJson always writes all nine fields.
 */
package com.syrovio.maker.config

import android.graphics.Paint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TalleTorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TalleTor>() {
  /**
   * The index of each name here is what selectName returns and what the cases in fromJson match,
   * so reordering or adding names must update both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "textColor", "textSize",
      "align", "centerX", "centerY", "rotation", "scale", "shadow")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "textColor")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "textSize")

  private val alignAdapter: JsonAdapter<Paint.Align> = moshi.adapter(Paint.Align::class.java,
      emptySet(), "align")

  private val shadowAdapter: JsonAdapter<Shadow?> = moshi.adapter(Shadow::class.java, emptySet(),
      "shadow")

  /**
   * Volatile so that a constructor found on one thread is visible to others; a race between
   * threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TalleTor>? = null

  override fun fromJson(reader: JsonReader): TalleTor {
    // The mask starts with all bits set, and each optional field that is read clears the bit at
    // its parameter index. For example, textColor is index 1, so 0xfffffffd clears bit 1. text is
    // index 0 and has no default, so its bit is never touched.
    var mask0 = -1
    var text: String? = null
    var textColor: Int = 0
    var textSize: Float = 0f
    var align: Paint.Align? = null
    var centerX: Float = 0f
    var centerY: Float = 0f
    var rotation: Float = 0f
    var scale: Float = 0f
    var shadow: Shadow? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any non-null field throws rather than falling back to the declared
        // default.
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        1 -> {
          textColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
              "textColor", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          textSize = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textSize",
              "textSize", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          align = alignAdapter.fromJson(reader) ?: throw Util.unexpectedNull("align", "align",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          centerX = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("centerX",
              "centerX", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          centerY = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("centerY",
              "centerY", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          rotation = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rotation",
              "rotation", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          scale = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scale", "scale",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // An explicit JSON null is accepted here and still clears the bit, so the field counts
          // as supplied.
          shadow = shadowAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When bits 1 through 8 are all cleared, every optional field came from JSON and the mask
    // equals 0xfffffe01. align is non-null at that point because its bit is cleared only after a
    // non-null read.
    return if (mask0 == 0xfffffe01.toInt()) {
      TalleTor(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        textColor = textColor,
        textSize = textSize,
        align = align as Paint.Align,
        centerX = centerX,
        centerY = centerY,
        rotation = rotation,
        scale = scale,
        shadow = shadow
      )
    } else {
      // The parameter types list TalleTor's parameters in order, followed by the int mask and the
      // marker type that select the defaults constructor.
      val localConstructor: Constructor<TalleTor> = this.constructorRef ?:
          TalleTor::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE, Float::class.javaPrimitiveType, Paint.Align::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Shadow::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Every set bit makes this constructor ignore the zero or null placeholder and use the
      // declared default. For example, JSON with only text leaves bits 1 to 8 set, which gives
      // DKGRAY, 28dp, LEFT and the other defaults. The trailing null fills the marker slot.
      localConstructor.newInstance(
          text ?: throw Util.missingProperty("text", "text", reader),
          textColor,
          textSize,
          align,
          centerX,
          centerY,
          rotation,
          scale,
          shadow,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TalleTor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("textColor")
    intAdapter.toJson(writer, value_.textColor)
    writer.name("textSize")
    floatAdapter.toJson(writer, value_.textSize)
    writer.name("align")
    alignAdapter.toJson(writer, value_.align)
    writer.name("centerX")
    floatAdapter.toJson(writer, value_.centerX)
    writer.name("centerY")
    floatAdapter.toJson(writer, value_.centerY)
    writer.name("rotation")
    floatAdapter.toJson(writer, value_.rotation)
    writer.name("scale")
    floatAdapter.toJson(writer, value_.scale)
    writer.name("shadow")
    shadowAdapter.toJson(writer, value_.shadow)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("TalleTor").append(')') }
}
