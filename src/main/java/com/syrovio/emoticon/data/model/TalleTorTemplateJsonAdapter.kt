package com.syrovio.emoticon.data.model

import fb.A_2
import fb.F_2
import fb.l_2
import fb.o_2
import fb.p
import fb.s_2

import hb.e

internal class TalleTorTemplateJsonAdapter(
    moshi: A_2,
) : l_2<TalleTorTemplate>() {
    private val options: o_2 = o_2.a("title", "blocks")

    private val stringAdapter: l_2<String> =
        moshi.c(String::class.java, emptySet(), "title")

    private val blocksAdapter: l_2<List<List<String>>> = moshi.c(
        F_2.f(List::class.java, F_2.f(List::class.java, String::class.java)),
        emptySet(), "blocks"
    )

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(TalleTorTemplate)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TalleTorTemplate").append(')')
    }

    override fun a(reader: p): TalleTorTemplate {
        var __title: String? = null
        // Null marks a key not yet seen; if either key is absent, reading throws once the object
        // is closed.
        var __blocks: List<List<String>>? = null
        reader.c()
        while (reader.p()) {
            // Branches 0 and 1 match "title" and "blocks" in options order. A later duplicate key
            // replaces the earlier value.
            when (reader.Q(options)) {
                -1 -> {
                    reader.S()
                    reader.T()
                }

                0 -> __title = stringAdapter.a(reader)
                    ?: throw e.j("title", "title", reader)
                // A JSON null for blocks throws immediately; an empty array is kept as an empty
                // list.
                1 -> __blocks = blocksAdapter.a(reader)
                    ?: throw e.j("blocks", "blocks", reader)
            }
        }
        reader.h()
        return TalleTorTemplate(
            title = __title ?: throw e.e("title", "title", reader),
            blocks = __blocks ?: throw e.e("blocks", "blocks", reader),
        )
    }

    override fun f(writer: s_2, value_: TalleTorTemplate?) {
        // Null values are rejected rather than written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.o("title")
        stringAdapter.f(writer, value_.title)
        writer.o("blocks")
        blocksAdapter.f(writer, value_.blocks)
        writer.f()
    }
}
