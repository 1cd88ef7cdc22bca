/*
 * Reads and writes VideoWallpaper as a JSON object with the keys url, previewUrl, thumbUrl, title,
 * lock and source. Only url is required. For the five optional keys, fromJson records in a bit
 * mask which ones the input contained. When all five appear, the constructor is called directly;
 * otherwise a constructor found by reflection that takes the mask is cached in constructorRef, and
 * the absent fields fall back to their null defaults. toJson writes all six keys in the same
 * order.
 */
package com.syrovio.wallpaper.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class VideoWallpaperJsonAdapter(moshi: Moshi) : JsonAdapter<VideoWallpaper>() {
    /**
     * Indexes 0 to 5 of these names are what selectName returns, and they match the branches in
     * fromJson.
     */
    private val options: Options = Options.of("url", "previewUrl", "thumbUrl",
            "title", "lock", "source")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    /**
     * Shared by previewUrl, thumbUrl, title and source, whose JSON nulls are stored as they are; a
     * null url is rejected in its own branch instead.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "previewUrl")

    private val lockAdapter: JsonAdapter<Lock?> = moshi.adapter(Lock::class.java, emptySet(),
            "lock")

    @Volatile
    private var constructorRef: Constructor<VideoWallpaper>? = null

    override fun fromJson(reader: JsonReader): VideoWallpaper {
        var url: String? = null
        var previewUrl: String? = null
        var thumbUrl: String? = null
        var title: String? = null
        var lock: Lock? = null
        var source: String? = null
        // Bit 0 stands for url and stays set. Bits 1 to 5 (values 2, 4, 8, 16, 32) are cleared as
        // previewUrl, thumbUrl, title, lock and source are read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Rejects an explicit null for url; an absent url is caught after the loop by
                // missingProperty.
                0 -> url = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("url", "url", reader)
                1 -> {
                    previewUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    thumbUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    lock = lockAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 is -1 with bits 1 to 5 cleared (0x3e removed). For input with only url and
        // lock, mask is 0xffffffef. The reflective path then runs with bits 1, 2, 3 and 5 still
        // set, so previewUrl, thumbUrl, title and source take their defaults.
        return if (mask == 0xffffffc1.toInt()) {
             // All parameters with defaults are set, invoke the constructor directly
            VideoWallpaper(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                previewUrl = previewUrl,
                thumbUrl = thumbUrl,
                title = title,
                lock = lock,
                source = source
            )
        } else {
             // Reflectively get the cached constructor (or initialize a new one)
            @Suppress("LocalVariableName")
            val localConstructor: Constructor<VideoWallpaper> = this.constructorRef ?:
                    VideoWallpaper::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Lock::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }

            // The argument order must match the getDeclaredConstructor parameter list above; a
            // mismatch fails when the constructor is invoked.
            localConstructor.newInstance(
                url ?: throw Util.missingProperty("url", "url", reader),
                previewUrl,
                thumbUrl,
                title,
                lock,
                source,
                mask, // Bits of the parameters that take their defaults
                null // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VideoWallpaper?) {
        // A null value throws; callers who need null output wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("previewUrl")
        nullableStringAdapter.toJson(writer, value.previewUrl)
        writer.name("thumbUrl")
        nullableStringAdapter.toJson(writer, value.thumbUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("lock")
        lockAdapter.toJson(writer, value.lock)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    public override fun toString(): String =
        buildString(capacity=36) {
            append("GeneratedJsonAdapter")
            append('(')
            append("VideoWallpaper")
            append(')')
        }
}
