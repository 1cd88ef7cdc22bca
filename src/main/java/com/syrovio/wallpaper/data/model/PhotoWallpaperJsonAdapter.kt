/*
 * Converts PhotoWallpaper to and from a JSON object with the keys url, thumb, title, lock and
 * source. fromJson skips unknown keys and records in a bit mask which optional keys appeared. If
 * all of them appeared, it calls the normal constructor. Otherwise it calls Kotlin's
 * default-argument constructor through cached reflection, so absent fields get their declared
 * defaults. toJson writes all five names in a fixed order.
 */
package com.syrovio.wallpaper.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhotoWallpaperJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoWallpaper>() {
    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "thumb", "title", "lock",
        "source")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    /**
     * Used for thumb, title and source alike, since all three are nullable strings.
     */
    private val thumbAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "thumb")

    private val lockAdapter: JsonAdapter<Lock?> = moshi.adapter(Lock::class.java, emptySet(), "lock")

    @Volatile
    private var cachedConstructor: Constructor<PhotoWallpaper>? = null

    override fun fromJson(reader: JsonReader): PhotoWallpaper {
        var url: String? = null
        var thumb: String? = null
        var title: String? = null
        var lock: Lock? = null
        var source: String? = null
        // Starts with every bit set, meaning "use the default". Reading thumb, title, lock or
        // source clears bit 1, 2, 3 or 4, even when the value read is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null url fails here, while a missing url fails only when the object
                // is built.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                    reader)
                1 -> {
                    thumb = thumbAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = thumbAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    lock = lockAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    source = thumbAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x1e covers bits 1 to 4, so equality means all four optional keys were present. For
        // example, reading only url and thumb leaves the mask at ~2, so the reflective path runs
        // and title, lock and source take their defaults.
        if (mask0 == 0x1e.inv()) {
            return PhotoWallpaper(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                thumb = thumb,
                title = title,
                lock = lock,
                source = source
            )
        }
        // The constructor is looked up once and then reused. The trailing int receives the mask,
        // and the marker parameter is passed null.
        val constructor = cachedConstructor ?: PhotoWallpaper::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Lock::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { cachedConstructor = it }
        return constructor.newInstance(
            url ?: throw Util.missingProperty("url", "url", reader),
            thumb,
            title,
            lock,
            source,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PhotoWallpaper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("thumb")
        thumbAdapter.toJson(writer, value.thumb)
        writer.name("title")
        thumbAdapter.toJson(writer, value.title)
        writer.name("lock")
        lockAdapter.toJson(writer, value.lock)
        writer.name("source")
        thumbAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(PhotoWallpaper)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PhotoWallpaper").append(')')
    }
}
