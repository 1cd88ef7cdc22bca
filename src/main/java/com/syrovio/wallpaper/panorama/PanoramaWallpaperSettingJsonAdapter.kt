/*
 * Converts a PanoramaWallpaperSetting to and from a JSON object with one required string key,
 * photoUrl. Unknown keys are skipped. A JSON null for photoUrl and a missing key each throw a
 * JsonDataException.
 */
package com.syrovio.wallpaper.panorama

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PanoramaWallpaperSettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PanoramaWallpaperSetting>() {
    private val options: JsonReader.Options = JsonReader.Options.of("photoUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "photoUrl")

    override fun fromJson(reader: JsonReader): PanoramaWallpaperSetting {
        reader.beginObject()
        var photoUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If photoUrl appears more than once, the last value read wins.
                0 -> photoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoUrl",
                        "photoUrl", reader)
            }
        }
        reader.endObject()
        // The missing-key check runs after endObject, so the whole object is consumed before the
        // error is thrown.
        return PanoramaWallpaperSetting(
                photoUrl = photoUrl ?: throw Util.missingProperty("photoUrl", "photoUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PanoramaWallpaperSetting?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("photoUrl")
        stringAdapter.toJson(writer, value_.photoUrl)
        writer.endObject()
    }

    /**
     * 46 is the exact length of GeneratedJsonAdapter(PanoramaWallpaperSetting): 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PanoramaWallpaperSetting").append(')')
    }
}
