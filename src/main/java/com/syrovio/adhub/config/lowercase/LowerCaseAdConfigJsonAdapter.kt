/*
 * Reads and writes LowerCaseAdConfig as a JSON object with the keys ad_positions, ad_shares and
 * ad_chains, and hands each value to a nested Moshi adapter built once in the constructor.
 * fromJson walks the object and uses a bit mask to record which defaulted fields were present.
 * That mask decides whether the instance comes from the plain constructor or from the Kotlin
 * defaults constructor, which is looked up by reflection and cached in constructorRef. toJson
 * writes all three names in a fixed order.
 */
package com.syrovio.adhub.config.lowercase

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LowerCaseAdConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LowerCaseAdConfig>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: Options = Options.of(
        "ad_positions",
        "ad_shares",
        "ad_chains"
    )

    private val nullableListOfNullableAdPositionAdapter: JsonAdapter<List<LowerCaseAdPosition>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LowerCaseAdPosition::class.java), emptySet(), "ad_positions")

    private val nullableListOfNullableAdShareAdapter: JsonAdapter<List<LowerCaseAdShare>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LowerCaseAdShare::class.java), emptySet(), "ad_shares")

    private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "ad_chains")

    @Volatile
    private var constructorRef: Constructor<LowerCaseAdConfig>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter")
        append('(')
        append("LowerCaseAdConfig")
        append(')')
    }

    override fun fromJson(reader: JsonReader): LowerCaseAdConfig? {
        var ad_positions: List<LowerCaseAdPosition>? = null
        var ad_shares: List<LowerCaseAdShare>? = null
        var ad_chains: Map<String, List<String>>? = null
        // All bits start set; reading ad_shares clears bit 1 (0x2) and reading ad_chains clears
        // bit 2 (0x4), while ad_positions has no default and so no bit is cleared for it.
        var mask0 = -1
        reader.beginObject()
        while (
            reader.hasNext()
        ) {
            // Unknown names give -1 and are skipped together with their value, so extra keys in
            // the JSON are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> ad_positions = nullableListOfNullableAdPositionAdapter.fromJson(reader)
                1 -> {
                    ad_shares = nullableListOfNullableAdShareAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    ad_chains = nullableMapOfStringListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared, meaning both defaulted keys appeared, even
        // as explicit null, so no defaults are needed; with only ad_positions in the JSON the mask
        // stays -1 and the else branch runs.
        return if (mask0 == 0xFFFFFFF9.toInt()) {
            LowerCaseAdConfig(
                ad_positions = ad_positions,
                ad_shares = ad_shares,
                ad_chains = ad_chains,
            )
        } else {
            // The defaults constructor takes the three fields, then the int mask, where a set bit
            // makes that parameter take its default, then a marker argument.
            val localConstructor: Constructor<LowerCaseAdConfig> = this.constructorRef ?:
                LowerCaseAdConfig::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker slot, which only serves to tell this
            // constructor's signature apart.
            localConstructor.newInstance(
                ad_positions,
                ad_shares,
                ad_chains,
                mask0,
                null,
            )
        }
    }

    /**
     * A null value is rejected, so callers that need null must wrap the adapter with nullSafe();
     * null fields are still handed to the writer, whose serializeNulls setting decides whether
     * they appear.
     */
    override fun toJson(writer: JsonWriter, value: LowerCaseAdConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_positions")
        nullableListOfNullableAdPositionAdapter.toJson(writer, value.ad_positions)
        writer.name("ad_shares")
        nullableListOfNullableAdShareAdapter.toJson(writer, value.ad_shares)
        writer.name("ad_chains")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value.ad_chains)
        writer.endObject()
    }
}
