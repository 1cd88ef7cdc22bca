/*
 * Converts Layer to and from a JSON object with the keys url, power and mask, handing each value
 * to an adapter obtained from the supplied Moshi. fromJson accepts keys in any order and skips
 * unknown ones. It throws if url or power is null or missing. It also records whether mask
 * appeared at all, so that an absent mask takes Layer's declared default through a reflective
 * constructor cached in constructorRef. toJson always writes the names url, power and mask in that
 * order, even when mask is null.
 */
package com.syrovio.parallax.image.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class LayerJsonAdapter(moshi: Moshi) : JsonAdapter<Layer>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson, and
     * -1 stands for any name not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options
      .of("url", "power", "mask")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    private val powerAdapter: JsonAdapter<Power> = moshi.adapter(Power::class.java, emptySet(),
        "power")

    /**
     * Unlike url and power, a JSON null read through this adapter is accepted as a null mask.
     */
    private val maskAdapter: JsonAdapter<Mask?> = moshi.adapter(Mask::class.java, emptySet(), "mask")

    @Volatile
    private var constructorRef: Constructor<Layer>? = null

    override fun fromJson(reader: JsonReader): Layer {
        var url: String? = null

        var power: Power? = null

        var mask: Mask? = null
        // Bit 2 is cleared once "mask" has been read; a set bit makes the constructor apply the default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = urlAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                1 -> {
                    power = powerAdapter.fromJson(reader)
                    if (power == null) {
                        throw Util.unexpectedNull("power", "power", reader)
                    }
                }
                2 -> {
                    mask = maskAdapter.fromJson(reader)
                    // Clearing bit 2 marks mask as supplied even when its value was JSON null, for
                    // example -1 and 0xfffffffb gives 0xfffffffb (-5).
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xfffffffb only after the mask key was read. In that case no default is
        // needed and the ordinary constructor takes whatever was parsed, null included.
        if (mask0 == 0xfffffffb.toInt()) {
            return Layer(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                power = power ?: throw Util.missingProperty("power", "power", reader),
                mask = mask
            )
        }
        // "mask" was absent: go through the synthetic constructor that fills in defaults
        val localConstructor: Constructor<Layer> = this.constructorRef
            ?: Layer::class.java.getDeclaredConstructor(String::class.java, Power::class.java,
                Mask::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The arguments follow the signature looked up above: the three fields, the bitmask that
        // chooses which defaults apply, and null for the marker parameter. url and power are still
        // checked for absence before the call.
        return localConstructor.newInstance(
            url ?: throw Util.missingProperty("url", "url", reader),
            power ?: throw Util.missingProperty("power", "power", reader),
            mask,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Layer?) {
        // This adapter refuses a null Layer rather than writing JSON null, so nullable values must
        // go through a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)

        writer.name("power")
        powerAdapter.toJson(writer, value.power)

        writer.name("mask")
        maskAdapter.toJson(writer, value.mask)

        writer.endObject()
    }

    /**
     * A capacity of 27 is exactly the length of the result "GeneratedJsonAdapter(Layer)".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter").append('(').append("Layer").append(')')
    }
}
