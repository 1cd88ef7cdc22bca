/*
 * Converts DynamicTheme to and from Moshi JSON. fromJson matches each name against a fixed options
 * table and decodes its value with a per-type adapter, sharing adapters between fields of the same
 * type. It also records in a bit mask which defaultable fields were present. When all ten were
 * present, the primary constructor is called directly; otherwise a reflectively found defaults
 * constructor receives the mask and fills in the absent ones. toJson writes all twelve properties
 * in the table's order.
 */
package com.syrovio.keyboard.theme.dynamic

import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.Lock
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DynamicThemeJsonAdapter(
    moshi: Moshi
): JsonAdapter<DynamicTheme>() {
    /**
     * Each name's index is the selectName result that fromJson dispatches on, and from
     * toolbarColor on, index i maps to mask bit i, so reordering this list means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keyboardBackground",
        "keyTextColor", "toolbarColor", "lock", "source", "zalleRio", "title", "thumbUrl",
        "thumbUrlGif", "previewUrl", "previewUrlGif", "wallpaper")

    private val keyboardBackgroundAdapter: JsonAdapter<DynamicWallpaperSetting> =
        moshi.adapter<DynamicWallpaperSetting>(DynamicWallpaperSetting::class.java, emptySet(),
        "keyboardBackground")

    /**
     * Serves both keyTextColor and toolbarColor, the two non-null String properties.
     */
    private val keyTextColorAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "keyTextColor")

    private val lockAdapter: JsonAdapter<Lock?> = moshi.adapter<Lock?>(Lock::class.java, emptySet(),
        "lock")

    /**
     * Shared by source, title, thumbUrl, thumbUrlGif, previewUrl and previewUrlGif, the nullable
     * String properties.
     */
    private val sourceAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "source")

    private val zalleRioAdapter: JsonAdapter<ZalleRio?> =
        moshi.adapter<ZalleRio?>(ZalleRio::class.java, emptySet(), "zalleRio")

    private val wallpaperAdapter: JsonAdapter<Wallpaper?> =
        moshi.adapter<Wallpaper?>(Wallpaper::class.java, emptySet(), "wallpaper")

    /**
     * Defaults constructor, looked up on first need and cached; concurrent first calls may each
     * look it up, and the last one stored is kept.
     */
    @Volatile
    private var constructor: Constructor<DynamicTheme>? = null

    override fun fromJson(reader: JsonReader): DynamicTheme {
        // All bits start set; clearing bit i marks parameter i as supplied, so any bit still set
        // makes the defaults constructor use that parameter's default.
        var _mask0 = -1
        reader.beginObject()
        var keyboardBackground_: DynamicWallpaperSetting? = null
        var keyTextColor_: String? = null
        var toolbarColor_: String? = null
        var lock_: Lock? = null
        var source_: String? = null
        var zalleRio_: ZalleRio? = null
        var title_: String? = null
        var thumbUrl_: String? = null
        var thumbUrlGif_: String? = null
        var previewUrl_: String? = null
        var previewUrlGif_: String? = null
        var wallpaper_: Wallpaper? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    keyboardBackground_ = keyboardBackgroundAdapter.fromJson(reader)
                    // A present but null keyboardBackground fails here as unexpectedNull; an
                    // absent one fails later as missingProperty.
                    if (keyboardBackground_ == null) {
                        throw Util.unexpectedNull("keyboardBackground", "keyboardBackground",
                            reader)
                    }
                }
                1 -> {
                    keyTextColor_ = keyTextColorAdapter.fromJson(reader)
                    if (keyTextColor_ == null) {
                        throw Util.unexpectedNull("keyTextColor", "keyTextColor", reader)
                    }
                }
                2 -> {
                    // An explicit null is rejected rather than falling back to keyTextColor; only
                    // an absent key gets that default.
                    toolbarColor_ = keyTextColorAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("toolbarColor", "toolbarColor", reader)
                    _mask0 = _mask0 and 4.inv()
                }
                3 -> {
                    lock_ = lockAdapter.fromJson(reader)
                    // An explicit null still clears the bit, passing null as the value.
                    _mask0 = _mask0 and 8.inv()
                }
                4 -> {
                    source_ = sourceAdapter.fromJson(reader)
                    _mask0 = _mask0 and 16.inv()
                }
                5 -> {
                    zalleRio_ = zalleRioAdapter.fromJson(reader)
                    _mask0 = _mask0 and 32.inv()
                }
                6 -> {
                    title_ = sourceAdapter.fromJson(reader)
                    _mask0 = _mask0 and 64.inv()
                }
                7 -> {
                    thumbUrl_ = sourceAdapter.fromJson(reader)
                    _mask0 = _mask0 and 128.inv()
                }
                8 -> {
                    thumbUrlGif_ = sourceAdapter.fromJson(reader)
                    _mask0 = _mask0 and 256.inv()
                }
                9 -> {
                    previewUrl_ = sourceAdapter.fromJson(reader)
                    _mask0 = _mask0 and 512.inv()
                }
                10 -> {
                    previewUrlGif_ = sourceAdapter.fromJson(reader)
                    _mask0 = _mask0 and 1024.inv()
                }
                11 -> {
                    wallpaper_ = wallpaperAdapter.fromJson(reader)
                    _mask0 = _mask0 and 2048.inv()
                }
            }
        }
        reader.endObject()
        // -4093 is -1 with bits 2 through 11 cleared (4+8+...+2048 = 4092), meaning every
        // defaultable field appeared; bits 0 and 1 are never cleared because those parameters have
        // no default.
        return if (_mask0 == -4093) {
            // toolbarColor_ is non-null here because its bit is cleared only after a non-null
            // read.
            @Suppress("UNCHECKED_CAST", "USELESS_CAST")
            DynamicTheme(
                keyboardBackground = keyboardBackground_ ?: throw
                        Util.missingProperty("keyboardBackground", "keyboardBackground",
                        reader),
                keyTextColor = keyTextColor_ ?: throw Util.missingProperty("keyTextColor",
                    "keyTextColor", reader),
                toolbarColor = toolbarColor_ as String,
                lock = lock_,
                source = source_,
                zalleRio = zalleRio_,
                title = title_,
                thumbUrl = thumbUrl_,
                thumbUrlGif = thumbUrlGif_,
                previewUrl = previewUrl_,
                previewUrlGif = previewUrlGif_,
                wallpaper = wallpaper_
            ) as DynamicTheme
        } else {
            // The parameters are the twelve properties, the Int mask and a trailing marker type,
            // matching Kotlin's constructor for default arguments; the marker is passed as null
            // below.
            val localConstructor: Constructor<DynamicTheme> = this.constructor ?:
            DynamicTheme::class.java.getDeclaredConstructor(DynamicWallpaperSetting::class.java,
                String::class.java, String::class.java, Lock::class.java, String::class.java,
                ZalleRio::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Wallpaper::class.java, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            // Example: JSON with only keyboardBackground and keyTextColor leaves _mask0 at -1, so
            // every property from toolbarColor on takes its default and toolbarColor equals
            // keyTextColor.
            localConstructor.newInstance(
                keyboardBackground_ ?: throw Util.missingProperty("keyboardBackground",
                    "keyboardBackground", reader),
                keyTextColor_ ?: throw Util.missingProperty("keyTextColor", "keyTextColor",
                    reader),
                toolbarColor_,
                lock_,
                source_,
                zalleRio_,
                title_,
                thumbUrl_,
                thumbUrlGif_,
                previewUrl_,
                previewUrlGif_,
                wallpaper_,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DynamicTheme?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // keyBgDrawable and pressedKeyBgDrawable are not written, and the order here matches the
        // options table.
        writer.beginObject()
        writer.name("keyboardBackground")
        keyboardBackgroundAdapter.toJson(writer, value_.keyboardBackground)
        writer.name("keyTextColor")
        keyTextColorAdapter.toJson(writer, value_.keyTextColor)
        writer.name("toolbarColor")
        keyTextColorAdapter.toJson(writer, value_.toolbarColor)
        writer.name("lock")
        lockAdapter.toJson(writer, value_.lock)
        writer.name("source")
        sourceAdapter.toJson(writer, value_.source)
        writer.name("zalleRio")
        zalleRioAdapter.toJson(writer, value_.zalleRio)
        writer.name("title")
        sourceAdapter.toJson(writer, value_.title)
        writer.name("thumbUrl")
        sourceAdapter.toJson(writer, value_.thumbUrl)
        writer.name("thumbUrlGif")
        sourceAdapter.toJson(writer, value_.thumbUrlGif)
        writer.name("previewUrl")
        sourceAdapter.toJson(writer, value_.previewUrl)
        writer.name("previewUrlGif")
        sourceAdapter.toJson(writer, value_.previewUrlGif)
        writer.name("wallpaper")
        wallpaperAdapter.toJson(writer, value_.wallpaper)
        writer.endObject()
    }

    /**
     * Capacity 34 is exactly the output length: 21 characters for the prefix, 12 for the class
     * name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DynamicTheme").append(')')
    }
}
