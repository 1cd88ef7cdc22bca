/*
 * Converts ZalleRioPack to and from a JSON object with one required array, coolFonts, whose
 * elements go through the adapter Moshi supplies for List<ZalleRio>.
 */
package com.syrovio.zallerio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ZalleRioPackJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZalleRioPack>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coolFonts")

  private val listOfZalleRioAdapter: JsonAdapter<List<ZalleRio>> =
      moshi.adapter<List<ZalleRio>>(Types.newParameterizedType(List::class.java,
      ZalleRio::class.java), emptySet(), "coolFonts")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ZalleRioPack").append(
      ')') }

  /**
   * Unknown keys are skipped and never fail the read; a repeated coolFonts key overwrites, so the
   * last array wins.
   */
  override fun fromJson(_reader: JsonReader): ZalleRioPack {
    _reader.beginObject()
    var coolFonts: List<ZalleRio>? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A JSON null for coolFonts throws at once, while an empty array gives a pack with no
        // fonts.
        0 -> coolFonts = listOfZalleRioAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
            "coolFonts", "coolFonts", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // A missing coolFonts key leaves the local null, so missingProperty throws rather than
    // building a pack without a list.
    return ZalleRioPack(
      coolFonts = coolFonts ?: throw Util.missingProperty("coolFonts", "coolFonts", _reader)
    )
  }

  override fun toJson(_writer: JsonWriter, _value: ZalleRioPack?) {
    if (_value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    _writer.beginObject()
    _writer.name("coolFonts")
    listOfZalleRioAdapter.toJson(_writer, _value.coolFonts)
    _writer.endObject()
  }
}
