/*
 * Converts VideoWallpaperSetting to and from a JSON object with one videoUrl string field, handing
 * the string itself to an adapter obtained from Moshi. Reading matches names against a prebuilt
 * option list, skips unknown names, and requires videoUrl to be present and non-null. Writing
 * emits exactly that one field.
 */
package com.syrovio.wallpaper.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoWallpaperSettingJsonAdapter(moshi: Moshi) : JsonAdapter<VideoWallpaperSetting>() {
    private val options: JsonReader.Options = JsonReader.Options.of("videoUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "videoUrl",
        )

    override fun fromJson(reader: JsonReader): VideoWallpaperSetting {
        var videoUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns index 0 for videoUrl and -1 for any other name. For -1 both the
            // name and its value are skipped, so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    videoUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("videoUrl", "videoUrl", reader)
            }
        }
        reader.endObject()

        // A missing key leaves videoUrl null at this point, which becomes a missing-property error
        // rather than an empty URL.
        return VideoWallpaperSetting(
            videoUrl = videoUrl ?: throw Util.missingProperty("videoUrl", "videoUrl", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: VideoWallpaperSetting?,
    ) {
        // Null values are rejected, so callers that need null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("videoUrl")
        stringAdapter.toJson(writer, value.videoUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("VideoWallpaperSetting")
            append(')')
        }
    }
}
