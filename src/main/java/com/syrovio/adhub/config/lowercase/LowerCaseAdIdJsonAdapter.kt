/*
 * Converts LowerCaseAdId to and from a JSON object with the keys format, value, priority, source
 * and refill. One nullable Int adapter and one nullable String adapter are reused across the
 * fields of each type. fromJson records in a bit mask whether priority and refill, the two fields
 * that default to 0, were present. That mask picks between the direct constructor and a defaults
 * constructor that is found by reflection and cached in constructorRef.
 */
package com.syrovio.adhub.config.lowercase

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LowerCaseAdIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LowerCaseAdId>() {

    /**
     * selectName returns the index in this list, and the branches 0 to 4 in fromJson follow the
     * same order.
     */
    private val options: Options = Options.of(
        "format",
        "value",
        "priority",
        "source",
        "refill"
    )

    /**
     * Shared by format, priority and refill; only the first field's name is passed in.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Integer::class.javaObjectType, emptySet(), "format")

    /**
     * Shared by value and source.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<LowerCaseAdId>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter")
        append('(')
        append("LowerCaseAdId")
        append(')')
    }

    override fun fromJson(reader: JsonReader): LowerCaseAdId? {
        var format: Int? = null
        var value: String? = null
        var priority: Int? = null
        var source: String? = null
        var refill: Int? = null
        // Reading priority clears bit 2 (0x4) and reading refill clears bit 4 (0x10); format,
        // value and source have no defaults, so no bits are cleared for them.
        var mask0 = -1
        reader.beginObject()
        while (
            reader.hasNext()
        ) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> format = nullableIntAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // An explicit JSON null still clears the bit, so priority ends up null rather
                    // than the default 0.
                    priority = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> source = nullableStringAdapter.fromJson(reader)
                4 -> {
                    refill = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFEB is -1 with 0x4 and 0x10 cleared, meaning both were present; for
        // {"format":1,"value":"a"} the mask stays -1, so the defaults constructor sets priority
        // and refill to 0.
        return if (mask0 == 0xFFFFFFEB.toInt()) {
            LowerCaseAdId(
                format = format,
                value = value,
                priority = priority,
                source = source,
                refill = refill,
            )
        } else {
            // The parameter list mirrors the five boxed, nullable fields, followed by the int mask
            // and the marker type, to match the Kotlin defaults constructor.
            val localConstructor: Constructor<LowerCaseAdId> = this.constructorRef ?:
                LowerCaseAdId::class.java.getDeclaredConstructor(
                    Integer::class.javaObjectType,
                    String::class.java,
                    Integer::class.javaObjectType,
                    String::class.java,
                    Integer::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                format,
                value,
                priority,
                source,
                refill,
                mask0,
                null,
            )
        }
    }

    /**
     * A null value throws; otherwise all five keys are written in a fixed order, including fields
     * that hold null.
     */
    override fun toJson(writer: JsonWriter, value: LowerCaseAdId?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("format")
        nullableIntAdapter.toJson(writer, value.format)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("priority")
        nullableIntAdapter.toJson(writer, value.priority)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("refill")
        nullableIntAdapter.toJson(writer, value.refill)
        writer.endObject()
    }
}
