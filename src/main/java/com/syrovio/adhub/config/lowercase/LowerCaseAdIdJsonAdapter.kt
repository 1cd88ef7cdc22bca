package com.syrovio.adhub.config.lowercase

import fb.A_2
import fb.l_2
import fb.o_2
import fb.p
import fb.s_2
import hb.e
import java.lang.reflect.Constructor

class LowerCaseAdIdJsonAdapter(
    moshi: A_2
) : l_2<LowerCaseAdId>() {

    /**
     * The branch numbers in a() follow this order, so the two must stay in step.
     */
    private val options: o_2 = o_2.a(
        "format",
        "value",
        "priority",
        "source",
        "refill"
    )

    private val nullableIntAdapter: l_2<Int?> =
        moshi.c(Integer::class.javaObjectType, emptySet(), "format")

    private val nullableStringAdapter: l_2<String?> =
        moshi.c(String::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<LowerCaseAdId>? = null

    /**
     * 35 is the exact length of "GeneratedJsonAdapter(LowerCaseAdId)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter")
        append('(')
        append("LowerCaseAdId")
        append(')')
    }

    override fun a(reader: p): LowerCaseAdId? {
        var format: Int? = null
        var value: String? = null
        var priority: Int? = null
        var source: String? = null
        var refill: Int? = null
        // Bit 2 tracks priority and bit 4 tracks refill, the two parameters with defaults. format,
        // value and source have no bit and stay null when absent.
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
                0 -> format = nullableIntAdapter.a(reader)
                1 -> value = nullableStringAdapter.a(reader)
                2 -> {
                    // An explicit JSON null clears the bit too, so priority becomes null rather
                    // than its default 0.
                    priority = nullableIntAdapter.a(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> source = nullableStringAdapter.a(reader)
                4 -> {
                    refill = nullableIntAdapter.a(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.h()
        // 0xFFFFFFEB is -1 with bits 2 and 4 cleared. If only priority was present, mask0 is
        // 0xFFFFFFEF and refill takes its default 0.
        return if (mask0 == 0xFFFFFFEB.toInt()) {
            LowerCaseAdId(
                format = format,
                value = value,
                priority = priority,
                source = source,
                refill = refill,
            )
        } else {
            val localConstructor: Constructor<LowerCaseAdId> = this.constructorRef ?:
                LowerCaseAdId::class.java.getDeclaredConstructor(
                    Integer::class.javaObjectType,
                    String::class.java,
                    Integer::class.javaObjectType,
                    String::class.java,
                    Integer::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    e.c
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

    override fun f(writer: s_2, value: LowerCaseAdId?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written, and null values are passed to the field adapters.
        writer.c()
        writer.o("format")
        nullableIntAdapter.f(writer, value.format)
        writer.o("value")
        nullableStringAdapter.f(writer, value.value)
        writer.o("priority")
        nullableIntAdapter.f(writer, value.priority)
        writer.o("source")
        nullableStringAdapter.f(writer, value.source)
        writer.o("refill")
        nullableIntAdapter.f(writer, value.refill)
        writer.f()
    }
}
