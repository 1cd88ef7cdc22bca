/*
 * Reads and writes ArtConfig as a JSON object with the keys background and arts, handing each
 * value to an adapter obtained from Moshi. fromJson gathers the fields and records in a bitmask
 * whether the defaulted parameter was supplied. It then builds the result with either the plain
 * constructor or Kotlin's defaults constructor, which is looked up once by reflection and cached.
 * toJson writes both keys in a fixed order.
 */
package com.syrovio.maker.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class ArtConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ArtConfig>() {
    /**
     * selectName returns the index into this list, 0 for background and 1 for arts, or -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("background", "arts")

    private val backgroundAdapter: JsonAdapter<Background> =
        moshi.adapter(Background::class.java, emptySet(), "background")

    private val artsAdapter: JsonAdapter<List<Art>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Art::class.java
        ), emptySet(), "arts"
    )

    @Volatile
    private var constructorRef: Constructor<ArtConfig>? = null

    override fun fromJson(reader: JsonReader): ArtConfig {
        var background: Background? = null
        var arts: List<Art>? = null
        reader.beginObject()
        // Starts with every bit set, meaning "use the default"; bit 2 stands for arts, the second
        // constructor parameter.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once, while a missing key fails only after
                    // the whole object has been read.
                    background = backgroundAdapter.fromJson(reader)
                        ?: throw unexpectedNull("background", "background", reader)
                }
                1 -> {
                    // A repeated key overwrites the earlier value; a null arts value is accepted
                    // and still counts as supplied.
                    arts = artsAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals ~2 only when arts appeared, so every parameter is known and the plain constructor
        // suffices.
        return if (mask0 == 2.inv())
            ArtConfig(background ?: throw missingProperty("background", "background", reader), arts)
        else {
            // Example: an object holding only background leaves mask0 at -1, so the defaults
            // constructor receives that mask and applies the default null for arts.
            constructorRef ?: ArtConfig::class.java.getDeclaredConstructor(
                Background::class.java, List::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).let { constructorRef = it }
            //invoke constructor to support kotlin default argument
            constructorRef!!.newInstance(
                background ?: throw missingProperty("background", "background", reader),
                arts, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ArtConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("background")
        backgroundAdapter.toJson(writer, value.background)

        writer.name("arts")
        artsAdapter.toJson(writer, value.arts)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is the exact length of GeneratedJsonAdapter(ArtConfig): 21 + 9 + 1 characters.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("ArtConfig").append(')') }
    }
}
