/*
 * Converts DynamicElement to and from JSON for Moshi. fromJson matches each key against a fixed
 * name table and fills locals, recording in a bit mask which defaulted parameters appeared.
 * Required fields throw when they are null or absent. When both optional keys appeared it calls
 * the constructor directly; otherwise it passes the mask to the Kotlin defaults constructor, found
 * by reflection and cached. toJson writes all five properties in declaration order.
 */
package com.syrovio.wallpaper.data.model

import com.syrovio.wallpaper.dynamic.element.ImageElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DynamicElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DynamicElement>() {
  /**
   * selectName returns an index into this list, and the when branches in fromJson depend on that
   * order, so reordering these names shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thumbUrl",
      "imageElements", "title", "categories", "lock")

  /**
   * This adapter serves both thumbUrl and title, since both are non-null strings.
   */
  private val thumbUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "thumbUrl")

  private val imageElementsAdapter: JsonAdapter<List<ImageElement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageElement::class.java),
      emptySet(), "imageElements")

  private val categoriesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "categories")

  private val lockAdapter: JsonAdapter<Lock> = moshi.adapter(Lock::class.java,
      emptySet(), "lock")

  /**
   * Filled on the first fromJson call that needs defaults and reused after that; it is volatile so
   * that a value stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<DynamicElement>? = null

  override fun fromJson(reader: JsonReader): DynamicElement {
    var thumbUrl: String? = null
    var imageElements: List<ImageElement>? = null
    var title: String? = null
    var categories: List<String>? = null
    var lock: Lock? = null
    // Every bit starts set. A set bit at a parameter's index tells the defaults constructor to use
    // that parameter's declared default, so only bit 3 (categories) and bit 4 (lock) are ever
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value. An explicit null for a required field
        // throws here rather than at construction.
        0 -> thumbUrl = thumbUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbUrl",
            "thumbUrl", reader)
        1 -> imageElements = imageElementsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("imageElements", "imageElements", reader)
        2 -> title = thumbUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> {
          categories = categoriesAdapter.fromJson(reader)
          // Clearing bit 3 marks categories as given, even when its JSON value is null.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          lock = lockAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both optional keys were seen, the mask is 0xffffffe7, which is -1 with bits 3 and 4
    // cleared. If only categories was present, the mask is 0xfffffff7 with bit 4 still set, so
    // lock takes its default in the branch below.
    if (mask0 == 0xffffffe7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DynamicElement(
          thumbUrl = thumbUrl ?: throw Util.missingProperty("thumbUrl", "thumbUrl", reader),
          imageElements = imageElements ?: throw Util.missingProperty("imageElements", "imageElements",
              reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          categories = categories,
          lock = lock
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          DynamicElement::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, String::class.java, List::class.java, Lock::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The last two arguments are the mask and the marker slot that the defaults constructor
      // takes, passed as null. Missing required fields still throw before the call.
      return localConstructor.newInstance(
          thumbUrl ?: throw Util.missingProperty("thumbUrl", "thumbUrl", reader),
          imageElements ?: throw Util.missingProperty("imageElements", "imageElements", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          categories,
          lock,
          mask0,
          null
      )
    }
  }

  /**
   * Only the outer value must be non-null; null optional properties are still handed to their
   * adapters.
   */
  override fun toJson(writer: JsonWriter, value_: DynamicElement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thumbUrl")
    thumbUrlAdapter.toJson(writer, value_.thumbUrl)
    writer.name("imageElements")
    imageElementsAdapter.toJson(writer, value_.imageElements)
    writer.name("title")
    thumbUrlAdapter.toJson(writer, value_.title)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value_.categories)
    writer.name("lock")
    lockAdapter.toJson(writer, value_.lock)
    writer.endObject()
  }

  /**
   * The capacity of 36 equals the length of GeneratedJsonAdapter(DynamicElement).
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DynamicElement").append(')') }
}
