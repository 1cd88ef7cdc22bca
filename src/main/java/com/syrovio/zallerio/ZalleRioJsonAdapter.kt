/*
 * Converts ZalleRio to and from a JSON object of eight named fields, each read or written by a
 * Moshi adapter built once in the constructor. Reading gathers values into locals while a bit mask
 * records which optional fields appeared. It then calls the constructor directly when all six
 * optional fields were present, or else calls a cached defaults-aware constructor through
 * reflection. Writing emits every field in a fixed order.
 */
package com.syrovio.zallerio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes ZalleRio as JSON. Only key and preview are required. The six other fields may
 * be left out, and then ZalleRio's own defaults apply.
 */
class ZalleRioJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZalleRio>() {
  /**
   * Each name's position here is the index selectName returns in fromJson, so reordering this list
   * requires renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "preview", "lowerLetters",
      "upperLetters", "numbers", "lock", "source", "categories")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "key")

  /**
   * Built from a generic array type of String so that a JSON array is read into Array<String>;
   * lowerLetters, upperLetters and numbers all share it.
   */
  private val stringArrayAdapter: JsonAdapter<Array<String>> =
      moshi.adapter<Array<String>>(Util.GenericArrayTypeImpl(String::class.java), emptySet(),
      "lowerLetters")

  private val lockAdapter: JsonAdapter<Lock> = moshi.adapter<Lock>(Lock::class.java, emptySet(),
      "lock")

  private val sourceAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "source")

  private val categoriesAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "categories")

  // Cached constructor taking the defaults bit mask, used when optional fields are absent.
  @Volatile
  private var constructorRef: Constructor<ZalleRio>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ZalleRio").append(')') }

  override fun fromJson(_reader: JsonReader): ZalleRio {
    // Starts with every bit set; each optional field found clears its own bit (lowerLetters bit 2
    // up to categories bit 7), so a bit still set means that value was absent and ZalleRio's
    // default should apply.
    var _mask0 = -1
    _reader.beginObject()
    var key: String? = null
    var preview: String? = null
    var lowerLetters: Array<String>? = null
    var upperLetters: Array<String>? = null
    var numbers: Array<String>? = null
    var lock: Lock? = null
    var source: String? = null
    var categories: List<String>? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
            // key and preview reject an explicit JSON null at once, while the six optional fields
            // accept null.
            key = stringAdapter.fromJson(_reader)
                ?: throw Util.unexpectedNull("key", "key", _reader)
        }
        1 -> preview = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("preview",
            "preview", _reader)
        2 -> {
            lowerLetters = stringArrayAdapter.fromJson(_reader)
            // An explicit null still clears the bit, so null is passed to the constructor rather
            // than the default.
            _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            upperLetters = stringArrayAdapter.fromJson(_reader)
            _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            numbers = stringArrayAdapter.fromJson(_reader)
            _mask0 = _mask0 and 0xffffffef.toInt()
        }
        5 -> {
            lock = lockAdapter.fromJson(_reader)
            _mask0 = _mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            source = sourceAdapter.fromJson(_reader)
            _mask0 = _mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            categories = categoriesAdapter.fromJson(_reader)
            _mask0 = _mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // 0xffffff03 is the mask with bits 2 through 7 all cleared, meaning all six optional fields
    // were present. For example, JSON with only key, preview and lock leaves 0xffffffdf, which
    // differs, so the reflective path runs.
    if (_mask0 == 0xffffff03.toInt()) {
      return ZalleRio(
        key = key ?: throw Util.missingProperty("key", "key", _reader),
        preview = preview ?: throw Util.missingProperty("preview", "preview", _reader),
        lowerLetters = lowerLetters,
        upperLetters = upperLetters,
        numbers = numbers,
        lock = lock,
        source = source,
        categories = categories
      )
    } else {
      // The lookup runs only while constructorRef is null and its result is stored there;
      // concurrent first calls may each look it up before one is stored.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ZalleRio> =
          this.constructorRef ?: ZalleRio::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Array<String>::class.java, Array<String>::class.java,
          Array<String>::class.java, Lock::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the constructor's parameter order, then the mask, then null for the
      // marker parameter; key and preview are still checked for absence before the call.
      return localConstructor.newInstance(
        key ?: throw Util.missingProperty("key", "key", _reader),
        preview ?: throw Util.missingProperty("preview", "preview", _reader),
        lowerLetters,
        upperLetters,
        numbers,
        lock,
        source,
        categories,
        _mask0,
        null
      )
    }
  }

  override fun toJson(_writer: JsonWriter, _value: ZalleRio?) {
    if (_value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    _writer.beginObject()
    _writer.name("key")
    stringAdapter.toJson(_writer, _value.key)
    _writer.name("preview")
    stringAdapter.toJson(_writer, _value.preview)
    // Nullable fields are written under their names as they are; what appears for a null value
    // depends on the writer and that field's adapter.
    _writer.name("lowerLetters")
    stringArrayAdapter.toJson(_writer, _value.lowerLetters)
    _writer.name("upperLetters")
    stringArrayAdapter.toJson(_writer, _value.upperLetters)
    _writer.name("numbers")
    stringArrayAdapter.toJson(_writer, _value.numbers)
    _writer.name("lock")
    lockAdapter.toJson(_writer, _value.lock)
    _writer.name("source")
    sourceAdapter.toJson(_writer, _value.source)
    _writer.name("categories")
    categoriesAdapter.toJson(_writer, _value.categories)
    _writer.endObject()
  }
}
