/*
 * Reads and writes Response, delegating the "items" array to Moshi's adapter for List<Item>, which
 * in turn uses the Item adapter for each element. The field is nullable, so neither a null nor a
 * missing "items" raises an error. Both leave items null.
 */
package com.syrovio.wallpaper.data.model.api.parallax

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Builds the runtime type List<Item> so that Moshi can pick its collection adapter with Item
   * elements.
   */
  private val itemsAdapter: JsonAdapter<List<Item>?> = moshi.adapter<List<Item>>(Types.newParameterizedType(List::class.java,
      Item::class.java), emptySet<Annotation>(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(Response)"

  override fun fromJson(reader: JsonReader): Response {
    var items: List<Item>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // Unlike the other adapters here, this branch accepts a JSON null without throwing.
             items = itemsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body without "items", such as {}, yields Response(items = null).
    return Response(
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
