/*
 * Parses and writes Item objects whose "id" is an int and whose "variations" is a nested object.
 * Reading the nested object is handed to the Variations adapter. Both fields are mandatory on
 * input: an explicit null throws at once, inside the loop, and an absent key throws only after the
 * whole object has been consumed. Unknown keys are skipped, so newer server fields do not break
 * parsing.
 */
package com.syrovio.wallpaper.data.model.api.parallax

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Item>() {
  /**
   * The order of the names fixes the indices: "id" is 0 and "variations" is 1, matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "variations")

  /**
   * Asks for the primitive int type, so Moshi supplies its built-in integer reader.
   */
  private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet<Annotation>(), "id")

  private val variationsAdapter: JsonAdapter<Variations> =
      moshi.adapter<Variations>(Variations::class.java, emptySet<Annotation>(), "variations")

  override fun toString(): String = "GeneratedJsonAdapter(Item)"

  override fun fromJson(reader: JsonReader): Item {
    var id: Int? = null
    var variations: Variations? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             id = idAdapter.fromJson(reader)
                 ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
             variations = variationsAdapter.fromJson(reader)
                 ?: throw unexpectedNull("variations", "variations", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after endObject. For example, {"variations":{...}}
    // fails with a missing "id".
    return Item(
        id = id ?: throw missingProperty("id", "id", reader),
        variations = variations ?: throw missingProperty("variations", "variations", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("variations")
    variationsAdapter.toJson(writer, value_.variations)
    writer.endObject()
  }
}
