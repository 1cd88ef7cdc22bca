package com.syrovio.emoticon.data.model

import fb.A_2
import fb.F_2
import fb.l_2
import fb.o_2
import fb.p
import fb.s_2

import hb.e

internal class TalleTorElementJsonAdapter(
    moshi: A_2,
) : l_2<TalleTorElement>() {
    private val options: o_2 = o_2.a("title", "elements")

    private val stringAdapter: l_2<String> =
        moshi.c(String::class.java, emptySet(), "title")

    private val elementsAdapter: l_2<List<String>> =
        moshi.c(F_2.f(List::class.java, String::class.java), emptySet(), "elements")

    /**
     * 36 is the exact length of "GeneratedJsonAdapter(TalleTorElement)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TalleTorElement").append(')')
    }

    override fun a(reader: p): TalleTorElement {
        // Both start null so a missing key can be told apart and rejected after the object ends.
        var __title: String? = null
        var __elements: List<String>? = null
        reader.c()
        while (reader.p()) {
            // Branches 0 and 1 follow the name order in options, so change both together. A
            // repeated key overwrites the earlier value.
            when (reader.Q(options)) {
                -1 -> {
                    reader.S()
                    reader.T()
                }

                // A JSON null here throws at once rather than leaving the field unset.
                0 -> __title = stringAdapter.a(reader)
                    ?: throw e.j("title", "title", reader)
                1 -> __elements = elementsAdapter.a(reader)
                    ?: throw e.j("elements", "elements", reader)
            }
        }
        reader.h()
        return TalleTorElement(
            title = __title ?: throw e.e("title", "title", reader),
            elements = __elements ?: throw e.e("elements", "elements", reader),
        )
    }

    override fun f(writer: s_2, value_: TalleTorElement?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.o("title")
        stringAdapter.f(writer, value_.title)
        writer.o("elements")
        elementsAdapter.f(writer, value_.elements)
        writer.f()
    }
}
