/*
 * Converts LowerCaseAdPosition to and from a JSON object with ten snake_case keys. fromJson reads
 * the object once and routes each known key, by its index in options, to a delegate adapter for
 * that type. It clears that key's bit in mask0, then builds the result with the plain constructor
 * or with the Kotlin defaults constructor, which is found by reflection and kept in
 * constructorRef. toJson writes the keys back in the same order. The options list, the when
 * indices, the mask bits and both constructor calls must change together.
 */
package com.syrovio.adhub.config.lowercase

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LowerCaseAdPositionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LowerCaseAdPosition>() {
    /**
     * selectName returns a name's index in this list, or -1 for any other key, so this order fixes
     * the branch numbers in fromJson: oid is 0 and ui_option is 9.
     */
    private val options: Options = Options.of(*(emptyArray<String>() + "oid" +
        "ads" + "format" + "count" + "refill" + "load_strategy" + "timeout" + "scatter_loading" +
        "show_interval" + "ui_option"))

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "oid")

    private val adsAdapter: JsonAdapter<List<List<LowerCaseAdId>>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Types.newParameterizedType(List::class.java,
        LowerCaseAdId::class.java)), emptySet(), "ads")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "format")

    private val timeoutAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "timeout")

    private val showIntervalAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "show_interval")

    private val uiOptionAdapter: JsonAdapter<LowerCaseUiOption?> =
        moshi.adapter(LowerCaseUiOption::class.java, emptySet(), "ui_option")

    @Volatile
    private var constructorRef: Constructor<LowerCaseAdPosition>? = null

    /**
     * 41 is the exact length of the result: 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LowerCaseAdPosition").append(')') }

    override fun fromJson(reader: JsonReader): LowerCaseAdPosition? {
        var oid: String? = null
        var ads: List<List<LowerCaseAdId>>? = null
        var format: Int? = null
        var count: Int? = null
        var refill: Int? = null
        var load_strategy: Int? = null
        var timeout: Long? = null
        var scatter_loading: Int? = null
        // Starts at 0L rather than null, so the reflective call never passes null to its primitive
        // long parameter when the key is absent; the constructor ignores that value because bit
        // 0x100 stays set.
        var show_interval: Long? = 0L
        var ui_option: LowerCaseUiOption? = null
        reader.beginObject()
        // A cleared bit in mask0 marks a parameter with a default that was present in the JSON
        var `mask0` = -1
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, and its bit stays
            // cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // oid and ads clear no bit because the mask only tracks parameters 2 to 9, so a
                // missing oid or ads is passed on as null.
                0 -> {
                    oid = stringAdapter.fromJson(reader)
                }
                1 -> {
                    ads = adsAdapter.fromJson(reader)
                }
                2 -> {
                    format = intAdapter.fromJson(reader)
                    // Bit n stands for constructor parameter n, so format, parameter 2, clears
                    // 0x4; an explicit JSON null also clears it, so null replaces the default.
                    `mask0` = `mask0` and 0x4.inv()
                }
                3 -> {
                    count = intAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x8.inv()
                }
                4 -> {
                    refill = intAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x10.inv()
                }
                5 -> {
                    load_strategy = intAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x20.inv()
                }
                6 -> {
                    timeout = timeoutAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x40.inv()
                }
                7 -> {
                    scatter_loading = intAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x80.inv()
                }
                8 -> {
                    show_interval = showIntervalAdapter.fromJson(reader)
                    // show_interval is a non-null Long, so a present null fails here with the
                    // exception from Util.unexpectedNull, which names the field and the reader's
                    // path.
                    if (show_interval == null) {
                        throw Util.unexpectedNull("show_interval", "show_interval", reader)
                    }
                    `mask0` = `mask0` and 0x100.inv()
                }
                9 -> {
                    ui_option = uiOptionAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // -1021 is -1 with bits 0x4 to 0x200 cleared (they sum to 1020), meaning all eight
        // defaulted keys appeared; without timeout, 0x40 stays set, mask0 is -957, and the
        // reflective path supplies timeout's default.
        if (`mask0` == -1021) {
            // All parameters with defaults are set, invoke the constructor directly
            return LowerCaseAdPosition(
                oid,
                ads,
                format,
                count,
                refill,
                load_strategy,
                timeout,
                scatter_loading,
                show_interval!!,
                ui_option
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, looked up once and cached
            val localConstructor = this.constructorRef ?: LowerCaseAdPosition::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Long::class.java,
                    LowerCaseUiOption::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 goes in as the int whose set bits tell the defaults constructor which
            // parameters to replace; the trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
            return localConstructor.newInstance(
                oid,
                ads,
                format,
                count,
                refill,
                load_strategy,
                timeout,
                scatter_loading,
                show_interval,
                ui_option,
                `mask0`,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LowerCaseAdPosition?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written in options order; whether a null property appears as JSON null
        // or is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("oid")
        stringAdapter.toJson(writer, value.oid)
        writer.name("ads")
        adsAdapter.toJson(writer, value.ads)
        writer.name("format")
        intAdapter.toJson(writer, value.format)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("refill")
        intAdapter.toJson(writer, value.refill)
        writer.name("load_strategy")
        intAdapter.toJson(writer, value.load_strategy)
        writer.name("timeout")
        timeoutAdapter.toJson(writer, value.timeout)
        writer.name("scatter_loading")
        intAdapter.toJson(writer, value.scatter_loading)
        writer.name("show_interval")
        showIntervalAdapter.toJson(writer, value.show_interval)
        writer.name("ui_option")
        uiOptionAdapter.toJson(writer, value.ui_option)
        writer.endObject()
    }
}
