/*
 * Reads and writes LowerCaseUiOption as a JSON object with the single key layout. When layout is
 * present, fromJson sets mask0 to -2 and calls the constructor directly. Otherwise it uses the
 * reflective defaults constructor cached in constructorRef, so layout gets its declared default.
 * toJson always writes layout.
 */
package com.syrovio.adhub.config.lowercase

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LowerCaseUiOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LowerCaseUiOption>() {
    private val options: Options = Options.of("layout")

    private val layoutAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "layout")

    @Volatile
    private var constructorRef: Constructor<LowerCaseUiOption>? = null

    /**
     * 39 is exactly 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LowerCaseUiOption").append(')') }

    override fun fromJson(reader: JsonReader): LowerCaseUiOption? {
        // Starts at 0 so the reflective call gets a non-null value for the primitive int parameter
        // when the key is absent; the constructor discards it because bit 0 stays set.
        var layout: Int? = 0
        reader.beginObject()
        // A cleared bit in mask0 marks a parameter with a default that was present in the JSON
        var `mask0` = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    layout = layoutAdapter.fromJson(reader)
                    if (layout == null) {
                        throw Util.unexpectedNull("layout", "layout", reader)
                    }
                    // With only one defaulted parameter, clearing bit 0 of -1 is simply -2, and a
                    // repeated layout key sets it again.
                    `mask0` = -2
                }
            }
        }
        reader.endObject()
        // {} or {"other":1} leaves mask0 at -1 and takes the reflective path, giving layout 0,
        // while {"layout":3} gives -2 and LowerCaseUiOption(3).
        if (`mask0` == -2) {
            // All parameters with defaults are set, invoke the constructor directly
            return LowerCaseUiOption(layout!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor, looked up once and cached
            val localConstructor: Constructor<LowerCaseUiOption> = this.constructorRef ?:
            LowerCaseUiOption::class.java.getDeclaredConstructor(
                Int::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                layout,
                `mask0`,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LowerCaseUiOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // layout is a non-null Int, so its value is always written.
        writer.beginObject()
        writer.name("layout")
        layoutAdapter.toJson(writer, value.layout)
        writer.endObject()
    }
}
