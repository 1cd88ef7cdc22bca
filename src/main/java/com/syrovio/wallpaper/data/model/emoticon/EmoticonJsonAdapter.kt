/*
 * Reads and writes Emoticon JSON objects with the keys title, desc, contents and lock. title, desc
 * and contents are required and may not be null. lock may be absent or null. Because lock has a
 * default value, fromJson tracks whether the key appeared. If it did, the public constructor is
 * called directly. If not, a constructor that takes a bit mask is found by reflection, cached, and
 * told to apply the default. toJson passes all four properties to the writer in a fixed order.
 */
package com.syrovio.wallpaper.data.model.emoticon

import com.syrovio.wallpaper.data.model.Lock
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmoticonJsonAdapter(moshi: Moshi) : JsonAdapter<Emoticon>() {
    /**
     * Option indexes 0 to 3 match the branches in fromJson, in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "desc", "contents",
            "lock")

    /**
     * One String adapter serves both title and desc.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val contentsAdapter: JsonAdapter<List<Content>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Content::class.java),
                    emptySet(), "contents")

    private val lockAdapter: JsonAdapter<Lock> = moshi.adapter(Lock::class.java, emptySet(), "lock")

    /**
     * Marked volatile so a constructor found on one thread is visible to other threads. Two
     * threads racing here only repeat the reflection lookup and store an equivalent constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<Emoticon>? = null

    override fun fromJson(reader: JsonReader): Emoticon {
        var title: String? = null
        var desc: String? = null
        var contents: List<Content>? = null
        var lock: Lock? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
                        reader)
                2 -> contents = contentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents",
                        "contents", reader)
                3 -> {
                    // Unlike the other keys, an explicit JSON null is accepted here and still
                    // counts as present. In that case lock ends up null rather than taking its
                    // default.
                    lock = lockAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When "lock" appeared, mask1 is -1 with bit 3 cleared, which equals 0x8.inv(), so the
        // plain constructor is used. When the key never appeared, mask1 stays -1 and the else
        // branch runs.
        return if (mask1 == 0x00000008.inv()) {
            Emoticon(
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
                    contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
                    lock = lock)
        } else {
            // The parameter list mirrors the primary constructor, plus the int mask and the marker
            // that Kotlin adds for default arguments. Any change to Emoticon's properties must be
            // matched here.
            val localConstructor = cachedConstructor ?:
            Emoticon::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    List::class.java, Lock::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
            // mask1 still has bit 3 set, so the constructor substitutes lock's default value. The
            // trailing null fills the marker slot. The required fields are checked before the
            // call.
            localConstructor.newInstance(
                    title ?: throw Util.missingProperty("title", "title", reader),
                    desc ?: throw Util.missingProperty("desc", "desc", reader),
                    contents ?: throw Util.missingProperty("contents", "contents", reader),
                    lock,
                    mask1,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Emoticon?) {
        if (value == null) {
            // Null values are refused here too; wrap the adapter with nullSafe() to allow them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("contents")
        contentsAdapter.toJson(writer, value.contents)
        writer.name("lock")
        lockAdapter.toJson(writer, value.lock)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Emoticon").append(')')
    }
}
