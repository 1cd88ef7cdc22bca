/*
 * Converts ParallaxImage to and from a JSON object with the keys bgColor, layers and thumbnail. A
 * single String adapter serves both bgColor and thumbnail. The layers value goes through a Moshi
 * list adapter for List of Layer, which reads each element with the adapter Moshi resolves for
 * Layer. When reading, all three keys are required and must not be null, their order is free, and
 * unknown keys are skipped. toJson writes the keys in a fixed order.
 */
package com.syrovio.parallax.image.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class ParallaxImageJsonAdapter(moshi: Moshi) : JsonAdapter<ParallaxImage>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("bgColor", "layers", "thumbnail")

    /**
     * This adapter is shared by bgColor and thumbnail, even though it is requested under the
     * bgColor name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "bgColor")

    /**
     * Types.newParameterizedType builds the List<Layer> type at runtime, because a class literal
     * cannot carry the element type; that is why the assignment is an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    private val listOfLayerAdapter: JsonAdapter<List<Layer>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Layer::class.java),
        emptySet(), "layers")

    override fun fromJson(reader: JsonReader): ParallaxImage {
        var bgColor: String? = null
        var layers: List<Layer>? = null
        var thumbnail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bgColor = stringAdapter.fromJson(reader)
                    if (bgColor == null) {
                        throw Util.unexpectedNull("bgColor", "bgColor", reader)
                    }
                }
                1 -> {
                    // An empty JSON array yields an empty list and is accepted; only JSON null is
                    // rejected.
                    layers = listOfLayerAdapter.fromJson(reader)
                    if (layers == null) {
                        throw Util.unexpectedNull("layers", "layers", reader)
                    }
                }
                2 -> {
                    thumbnail = stringAdapter.fromJson(reader)

                    if (thumbnail == null) {
                        throw Util.unexpectedNull("thumbnail",
                            "thumbnail", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The absent keys are checked in the order bgColor, layers, thumbnail, so the first
        // missing one in that order is the one reported.
        return ParallaxImage(
            bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bgColor", reader),
            layers = layers ?: throw Util.missingProperty("layers", "layers", reader),
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ParallaxImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bgColor")
        stringAdapter.toJson(writer, value.bgColor)

        writer.name("layers")
        listOfLayerAdapter.toJson(writer, value.layers)

        writer.name("thumbnail")
        stringAdapter.toJson(writer, value.thumbnail)

        writer.endObject()
    }

    /**
     * A capacity of 35 is the exact length of "GeneratedJsonAdapter(ParallaxImage)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter").append('(').append("ParallaxImage").append(')')
    }
}
