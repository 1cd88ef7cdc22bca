/*
 * Converts LowerCaseAdShare to and from a five-key JSON object. fromJson matches each key by its
 * index in options and records in mask0 which defaulted keys appeared. It then calls the plain
 * constructor or the reflective defaults constructor cached in constructorRef. toJson writes the
 * keys back in the same order, so keys, branch indices, mask bits and constructor signatures must
 * stay in step.
 */
package com.syrovio.adhub.config.lowercase

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LowerCaseAdShareJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LowerCaseAdShare>() {
    /**
     * This order is both the when index and the constructor parameter position: from 0, to 1,
     * show_interval 2, ui_option 3, refill 4, so show_interval owns bit 0x4.
     */
    private val options: Options = Options.of("from", "to", "show_interval",
        "ui_option", "refill")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "from")

    private val showIntervalAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "show_interval")

    private val uiOptionAdapter: JsonAdapter<LowerCaseUiOption?> =
        moshi.adapter(LowerCaseUiOption::class.java, emptySet(), "ui_option")

    private val refillAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "refill")

    @Volatile
    private var constructorRef: Constructor<LowerCaseAdShare>? = null

    /**
     * 38 is the exact length built: 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LowerCaseAdShare").append(')') }

    override fun fromJson(reader: JsonReader): LowerCaseAdShare? {
        var from: String? = null
        var to: String? = null
        // Starts at 0L so the reflective call never hands null to the primitive long parameter
        // when the key is absent.
        var show_interval: Long? = 0L
        var ui_option: LowerCaseUiOption? = null
        // This null reaches the object only if refill is present; if absent, bit 0x10 stays set
        // and the constructor uses the declared default 0.
        var refill: Int? = null
        reader.beginObject()
        // A cleared bit in mask0 marks a parameter with a default that was present in the JSON
        var `mask0` = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // from and to have no defaults and clear no bit; when missing they stay null.
                0 -> {
                    from = stringAdapter.fromJson(reader)
                }
                1 -> {
                    to = stringAdapter.fromJson(reader)
                }
                2 -> {
                    show_interval = showIntervalAdapter.fromJson(reader)
                    if (show_interval == null) {
                        throw Util.unexpectedNull("show_interval", "show_interval", reader)
                    }
                    `mask0` = `mask0` and 0x4.inv()
                }
                3 -> {
                    ui_option = uiOptionAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x8.inv()
                }
                4 -> {
                    // An explicit "refill": null clears the bit and yields null, not the default
                    // 0.
                    refill = refillAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -29 is -1 minus 0x4 + 0x8 + 0x10 (28); {"from":"a","to":"b"} leaves mask0 at -1, so the
        // reflective path gives show_interval 0, ui_option null and refill 0.
        if (`mask0` == -29) {
            // All parameters with defaults are set, invoke the constructor directly
            return LowerCaseAdShare(
                from,
                to,
                show_interval!!,
                ui_option,
                refill
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, looked up once and cached
            val localConstructor: Constructor<LowerCaseAdShare> = this.constructorRef ?:
            LowerCaseAdShare::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.java,
                LowerCaseUiOption::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // mask0 tells the defaults constructor which parameters to replace, and the final null
            // fills the marker slot.
            return localConstructor.newInstance(
                from,
                to,
                show_interval,
                ui_option,
                refill,
                `mask0`,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LowerCaseAdShare?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value.from)
        writer.name("to")
        stringAdapter.toJson(writer, value.to)
        writer.name("show_interval")
        showIntervalAdapter.toJson(writer, value.show_interval)
        writer.name("ui_option")
        uiOptionAdapter.toJson(writer, value.ui_option)
        writer.name("refill")
        refillAdapter.toJson(writer, value.refill)
        writer.endObject()
    }
}
