/*
 * Converts Background to and from a JSON object with the keys colors, orientation, url and
 * blurRadius, each handled by a Moshi adapter for its type. fromJson fills local variables and
 * clears a bit in mask0 for each optional key it finds. When all three optional keys appeared it
 * uses the plain constructor; otherwise it uses Kotlin's defaults constructor, looked up once by
 * reflection and cached in constructorRef. colors is required, and toJson writes all four keys in
 * declaration order.
 */
package com.syrovio.maker.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class BackgroundJsonAdapter(moshi: Moshi) : JsonAdapter<Background>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("colors", "orientation", "url","blurRadius")
    private val colorsAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "colors")
    private val orientationAdapter: JsonAdapter<Int> =
        moshi.adapter(Integer.TYPE, emptySet(), "orientation")
    private val urlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")
    private val blurRadiusAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "blurRadius")

    @Volatile
    private var constructorRef: Constructor<Background>? = null

    override fun fromJson(reader: JsonReader): Background {
        var colors: IntArray? = null
        // Starts at 0 and can only be replaced by a non-null value, which keeps the orientation!!
        // below from throwing.
        var orientation: Int? = 0
        var url: String? = null
        var blurRadius: Float? = null

        reader.beginObject()
        // Bits 2, 4 and 8 stand for orientation, url and blurRadius, the second to fourth
        // parameters; a set bit asks for the default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is rejected here, while a missing colors key is reported
                    // after the object closes.
                    colors = colorsAdapter.fromJson(reader)
                            ?: throw unexpectedNull("colors", "colors", reader)
                }
                1 -> {
                    orientation = orientationAdapter.fromJson(reader)
                            ?: throw unexpectedNull("orientation", "orientation", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // A JSON null url is allowed and still clears its bit, so null is passed
                    // explicitly.
                    url = urlAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    blurRadius = blurRadiusAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                       -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // ~14 means all three optional keys were read. Example: with only colors and url, mask0 is
        // -1 and ~4, so the else branch passes that mask and orientation and blurRadius take their
        // defaults.
        return if (mask0 == 14.inv()) {
            Background(
                    colors = colors ?: throw missingProperty("colors", "colors", reader),
                    orientation = orientation!!,
                    url=url,
                    blurRadius=blurRadius
            )
        } else {
            // Kotlin's defaults constructor takes the declared parameters followed by an int mask
            // and a marker argument, so this type list must match exactly.
            constructorRef ?: Background::class.java.getDeclaredConstructor(
                IntArray::class.java, Integer.TYPE, String::class.java,Float::class.javaObjectType, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).let { constructorRef = it }
            constructorRef!!.newInstance(
                    colors ?: throw missingProperty("colors", "colors", reader),
                    orientation, url, blurRadius,mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Background?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("colors")
        colorsAdapter.toJson(writer, value.colors)

        writer.name("orientation")
        orientationAdapter.toJson(writer, value.orientation)

        writer.name("url")
        urlAdapter.toJson(writer, value.url)

        writer.name("blurRadius")
        blurRadiusAdapter.toJson(writer, value.blurRadius)
        writer.endObject()
    }

    override fun toString(): String {
       // 32 is the exact length of GeneratedJsonAdapter(Background).
       return buildString(32) {
            append("GeneratedJsonAdapter(").append("Background").append(')') }
    }
}
