/*
 * Converts Lock to and from a JSON object with one required integer field, type, and hands the
 * number itself to Moshi's Int adapter.
 */
package com.syrovio.zallerio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LockJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Lock>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "type")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Lock").append(')') }

  override fun fromJson(_reader: JsonReader): Lock {
    _reader.beginObject()
    var type: Int? = null
    while (_reader.hasNext()) {
      // selectName returns the name's index in options, so 0 means type; a JSON null there throws
      // instead of leaving type unset, and a repeated type keeps the last value.
      when (_reader.selectName(options)) {
        0 -> type = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("type", "type",
            _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    // If the object ends without a type entry, the local stays null and missingProperty throws, so
    // a Lock is never built without a type.
    _reader.endObject()
    return Lock(
      type = type ?: throw Util.missingProperty("type", "type", _reader)
    )
  }

  override fun toJson(_writer: JsonWriter, _value: Lock?) {
    if (_value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    _writer.beginObject()
    _writer.name("type")
    intAdapter.toJson(_writer, _value.type)
    _writer.endObject()
  }
}
