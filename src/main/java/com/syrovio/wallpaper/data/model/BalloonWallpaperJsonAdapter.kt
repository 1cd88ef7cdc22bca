package com.syrovio.wallpaper.data.model

import com.syrovio.wallpaper.data.model.legacy.BalloonWallpaperSetting
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BalloonWallpaperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BalloonWallpaper>() {
    /**
     * Order fixes the indices returned by selectName and matched in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("balloonWallpaperSetting", "lock", "source")

    private val settingAdapter: JsonAdapter<BalloonWallpaperSetting> =
        moshi.adapter(BalloonWallpaperSetting::class.java, emptySet(), "balloonWallpaperSetting")

    private val lockAdapter: JsonAdapter<Lock> =
        moshi.adapter(Lock::class.java, emptySet(), "lock")

    private val sourceAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "source")

    @Volatile
    private var constructorRef: Constructor<BalloonWallpaper>? = null

    /**
     * Capacity 38: 21 for the prefix, 16 for the name, 1 for the paren.
     */
    override fun toString(): String =
        StringBuilder(38).apply {
            append("GeneratedJsonAdapter(").append("BalloonWallpaper").append(')')
        }.toString()

    override fun fromJson(reader: JsonReader): BalloonWallpaper {
        // Bit 1 tracks lock and bit 2 source, their constructor positions; a set bit means that
        // parameter takes its default.
        var ctrMask = -1
        var settings: BalloonWallpaperSetting? = null
        var lock: Lock? = null
        var source: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    settings = settingAdapter.fromJson(reader)

                    if (settings == null) {
                        // Explicit null is rejected at once; an absent setting is only reported
                        // after endObject.
                        throw Util.unexpectedNull("balloonWallpaperSetting", "balloonWallpaperSetting", reader)
                    }
                }

                1 -> {
                    lock = lockAdapter.fromJson(reader)
                    // Cleared even for an explicit null, which then reaches the constructor as
                    // null.
                    ctrMask = ctrMask and 0x2.inv()
                }

                2 -> {
                    source = sourceAdapter.fromJson(reader)
                    ctrMask = ctrMask and 0x4.inv()
                }
            }
        }
        reader.endObject()

        // -7: both optional parameters (lock, source) were present
        return if (ctrMask == -7) {
            if (settings == null) {
                throw Util.missingProperty("balloonWallpaperSetting", "balloonWallpaperSetting", reader)
            }
            BalloonWallpaper(settings, lock, source)
        } else {
            // Example: only source present gives -1 & ~4 = -5, so lock takes its default. The
            // constructor is cached after its first lookup.
            val constructor = this.constructorRef ?: BalloonWallpaper::class.java.getDeclaredConstructor(
                BalloonWallpaperSetting::class.java,
                Lock::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            if (settings == null) {
                throw Util.missingProperty("balloonWallpaperSetting", "balloonWallpaperSetting", reader)
            }
            else constructor.newInstance(settings, lock, source, ctrMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BalloonWallpaper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balloonWallpaperSetting")
        settingAdapter.toJson(writer, value.balloonWallpaperSetting)
        writer.name("lock")
        lockAdapter.toJson(writer, value.lock)
        writer.name("source")
        sourceAdapter.toJson(writer, value.source)
        writer.endObject()
    }
}
