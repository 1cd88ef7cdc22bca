/*
 * Reads and writes ApiResponse<R> for any R, using the adapter Moshi supplies for the concrete
 * type argument it was given. Because R is only known at runtime through the types array, the
 * inner adapter is resolved once, at construction, and reused for every read and write.
 */
package com.syrovio.wallpaper.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class ApiResponseJsonAdapter<R>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<ApiResponse<R>>() {
  init {
    // Exactly one type argument must arrive; for example, ApiResponse<Response> passes the
    // single-element array [Response].
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [R], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<R> = moshi.adapter<R>(types[0], emptySet<Annotation>(),
      "data")

  override fun toString(): String = "GeneratedJsonAdapter(ApiResponse)"

  override fun fromJson(reader: JsonReader): ApiResponse<R> {
    var data: R? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // No null check runs here, so a JSON null or a missing "data" leaves data as null.
             data = dataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiResponse(
        data = data as R
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiResponse<R>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
