package com.syrovio.adhub.config.lowercase

import fb.A_2
import fb.F_2
import fb.l_2
import fb.o_2
import fb.p
import fb.s_2
import hb.e
import java.lang.reflect.Constructor

class LowerCaseAdConfigJsonAdapter(
    moshi: A_2
) : l_2<LowerCaseAdConfig>() {

    /**
     * Each name's position here is the branch number handled in a(), so reordering this list
     * breaks reading.
     */
    private val options: o_2 = o_2.a(
        "ad_positions",
        "ad_shares",
        "ad_chains"
    )

    private val nullableListOfNullableAdPositionAdapter: l_2<List<LowerCaseAdPosition>?> =
        moshi.c(F_2.f(List::class.java, LowerCaseAdPosition::class.java), emptySet(), "ad_positions")

    private val nullableListOfNullableAdShareAdapter: l_2<List<LowerCaseAdShare>?> =
        moshi.c(F_2.f(List::class.java, LowerCaseAdShare::class.java), emptySet(), "ad_shares")

    private val nullableMapOfStringListOfStringAdapter: l_2<Map<String, List<String>>?> =
        moshi.c(F_2.f(Map::class.java, String::class.java, F_2.f(List::class.java, String::class.java)), emptySet(), "ad_chains")

    /**
     * Cached after the first lookup; threads that race each find the same constructor, so they
     * only repeat work.
     */
    @Volatile
    private var constructorRef: Constructor<LowerCaseAdConfig>? = null

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(LowerCaseAdConfig)".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter")
        append('(')
        append("LowerCaseAdConfig")
        append(')')
    }

    override fun a(reader: p): LowerCaseAdConfig? {
        var ad_positions: List<LowerCaseAdPosition>? = null
        var ad_shares: List<LowerCaseAdShare>? = null
        var ad_chains: Map<String, List<String>>? = null
        // A set bit marks a defaulted parameter whose key has not been seen: bit 1 for ad_shares,
        // bit 2 for ad_chains. ad_positions has no default, so it has no bit.
        var mask0 = -1
        reader.c()
        while (
            reader.p()
        ) {
            when (reader.Q(options)) {
                -1 -> {
                    reader.S()
                    reader.T()
                }
                0 -> ad_positions = nullableListOfNullableAdPositionAdapter.a(reader)
                1 -> {
                    ad_shares = nullableListOfNullableAdShareAdapter.a(reader)
                    // Cleared even when the value read is null, so an explicit null is kept as it
                    // is.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    ad_chains = nullableMapOfStringListOfStringAdapter.a(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.h()
        // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared, meaning both defaulted keys were present.
        return if (mask0 == 0xFFFFFFF9.toInt()) {
            LowerCaseAdConfig(
                ad_positions = ad_positions,
                ad_shares = ad_shares,
                ad_chains = ad_chains,
            )
        } else {
            // Kotlin's default-argument constructor takes mask0 as its Int argument and fills each
            // parameter whose bit is still set from its declared default.
            val localConstructor: Constructor<LowerCaseAdConfig> = this.constructorRef ?:
                LowerCaseAdConfig::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    e.c
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                ad_positions,
                ad_shares,
                ad_chains,
                mask0,
                null,
            )
        }
    }

    override fun f(writer: s_2, value: LowerCaseAdConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("ad_positions")
        nullableListOfNullableAdPositionAdapter.f(writer, value.ad_positions)
        writer.o("ad_shares")
        nullableListOfNullableAdShareAdapter.f(writer, value.ad_shares)
        writer.o("ad_chains")
        nullableMapOfStringListOfStringAdapter.f(writer, value.ad_chains)
        writer.f()
    }
}
