/*
 * Converts SpatialTheme objects to and from JSON objects with Moshi, passing each property to an
 * adapter that is obtained once from the Moshi instance. fromJson maps each name to a slot through
 * the options table and the index constants at the end. It also records in a bitmask which
 * defaulted parameters appeared. It then calls the plain constructor when all ten were present,
 * and otherwise Kotlin's synthetic defaults constructor, which is found by reflection and cached
 * in constructorRef. toJson writes all twelve properties in a fixed order.
 */
package com.syrovio.keyboard.theme.spatial

import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.Lock
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.spatial.SpatialWallpaperSetting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JSON adapter for [SpatialTheme].
 */
class SpatialThemeJsonAdapter(moshi: Moshi) : JsonAdapter<SpatialTheme>() {

    /**
     * selectName returns the position of the matched name in this list, so the order must stay
     * aligned with the index constants below; moving an entry would send its value into the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "keyboardBackground",
        "keyTextColor",
        "toolbarColor",
        "lock",
        "source",
        "zalleRio",
        "title",
        "thumbUrl",
        "thumbUrlGif",
        "previewUrl",
        "previewUrlGif",
        "wallpaper",
    )

    private val spatialWallpaperSettingAdapter: JsonAdapter<SpatialWallpaperSetting> =
        moshi.adapter(SpatialWallpaperSetting::class.java, emptySet(), "keyboardBackground")

    /**
     * One adapter reads both required strings, keyTextColor and toolbarColor; fromJson turns a
     * null result into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "keyTextColor")

    private val nullableLockAdapter: JsonAdapter<Lock?> =
        moshi.adapter(Lock::class.java, emptySet(), "lock")

    /**
     * Shared by source, title and the four URL properties, whose results are stored without a null
     * check because all six are nullable.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "source")

    private val nullableZalleRioAdapter: JsonAdapter<ZalleRio?> =
        moshi.adapter(ZalleRio::class.java, emptySet(), "zalleRio")

    private val nullableWallpaperAdapter: JsonAdapter<Wallpaper?> =
        moshi.adapter(Wallpaper::class.java, emptySet(), "wallpaper")

    /**
     * Caches the reflective defaults constructor; two threads may both look it up and store the
     * same constructor, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SpatialTheme>? = null

    /**
     * 34 is the exact length of the returned text, so the builder never grows.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(SpatialTheme)") }

    override fun fromJson(reader: JsonReader): SpatialTheme {
        // Every slot starts null and stays null if its key is absent; the required ones are
        // checked only after the whole object is read.
        var keyboardBackground: SpatialWallpaperSetting? = null
        var keyTextColor: String? = null
        var toolbarColor: String? = null
        var lock: Lock? = null
        var source: String? = null
        var zalleRio: ZalleRio? = null
        var title: String? = null
        var thumbUrl: String? = null
        var thumbUrlGif: String? = null
        var previewUrl: String? = null
        var previewUrlGif: String? = null
        var wallpaper: Wallpaper? = null

        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // keyboardBackground has no default, so it has no mask bit; an explicit null fails
                // here, and an absent key fails later with missingProperty.
                KEYBOARD_BACKGROUND -> {
                    keyboardBackground = spatialWallpaperSettingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("keyboardBackground", "keyboardBackground", reader)
                }
                KEY_TEXT_COLOR -> {
                    keyTextColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("keyTextColor", "keyTextColor", reader)
                }
                TOOLBAR_COLOR -> {
                    toolbarColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("toolbarColor", "toolbarColor", reader)
                    // Bit n matches constructor parameter n; clearing bit 2 turns -1 into -5,
                    // which tells the defaults constructor to keep this value instead of copying
                    // keyTextColor.
                    mask = mask and (1 shl 2).inv()
                }
                LOCK -> {
                    lock = nullableLockAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // passed on rather than replaced by the default.
                    mask = mask and (1 shl 3).inv()
                }
                SOURCE -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                // COOL_FONT is index 5, the slot of "zalleRio" in options.
                COOL_FONT -> {
                    zalleRio = nullableZalleRioAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                TITLE -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                THUMB_URL -> {
                    thumbUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                THUMB_URL_GIF -> {
                    thumbUrlGif = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                PREVIEW_URL -> {
                    previewUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                PREVIEW_URL_GIF -> {
                    previewUrlGif = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
                WALLPAPER -> {
                    wallpaper = nullableWallpaperAdapter.fromJson(reader)
                    mask = mask and (1 shl 11).inv()
                }
                -1 -> {
                    // A name missing from options is consumed together with its value so the loop
                    // can go on to the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4093 is -1 with bits 2 through 11 cleared (4 + 8 + ... + 2048 = 4092), meaning every
        // defaulted property appeared, so the ordinary constructor takes all values directly;
        // toolbarColor cannot be null here because its bit is cleared only after a non-null read.
        if (mask == -4093) {
            return SpatialTheme(
                keyboardBackground = keyboardBackground
                    ?: throw Util.missingProperty("keyboardBackground", "keyboardBackground", reader),
                keyTextColor = keyTextColor
                    ?: throw Util.missingProperty("keyTextColor", "keyTextColor", reader),
                toolbarColor = toolbarColor as String,
                lock = lock,
                source = source,
                zalleRio = zalleRio,
                title = title,
                thumbUrl = thumbUrl,
                thumbUrlGif = thumbUrlGif,
                previewUrl = previewUrl,
                previewUrlGif = previewUrlGif,
                wallpaper = wallpaper,
            )
        } else {
            // Some defaulted values are missing, so use the synthetic defaults constructor.
            val localConstructor: Constructor<SpatialTheme> = constructorRef
                ?: SpatialTheme::class.java.getDeclaredConstructor(
                    SpatialWallpaperSetting::class.java,
                    String::class.java,
                    String::class.java,
                    Lock::class.java,
                    String::class.java,
                    ZalleRio::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Wallpaper::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The mask follows the twelve values, and the trailing null fills the marker slot;
            // each set bit makes the constructor use that parameter's default. For example, an
            // object with only keyboardBackground and keyTextColor keeps mask at -1 and gives a
            // theme whose toolbarColor equals keyTextColor.
            return localConstructor.newInstance(
                keyboardBackground
                    ?: throw Util.missingProperty("keyboardBackground", "keyboardBackground", reader),
                keyTextColor
                    ?: throw Util.missingProperty("keyTextColor", "keyTextColor", reader),
                toolbarColor,
                lock,
                source,
                zalleRio,
                title,
                thumbUrl,
                thumbUrlGif,
                previewUrl,
                previewUrlGif,
                wallpaper,
                mask,
                null,
            )
        }
    }

    /**
     * Only non-null values are accepted; wrapping the adapter with nullSafe() lets a null be
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SpatialTheme?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call, the nullable ones through their nullable
        // adapters, in the same order as the options list.
        writer.beginObject()
        writer.name("keyboardBackground")
        spatialWallpaperSettingAdapter.toJson(writer, value.keyboardBackground)
        writer.name("keyTextColor")
        stringAdapter.toJson(writer, value.keyTextColor)
        writer.name("toolbarColor")
        stringAdapter.toJson(writer, value.toolbarColor)
        writer.name("lock")
        nullableLockAdapter.toJson(writer, value.lock)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("zalleRio")
        nullableZalleRioAdapter.toJson(writer, value.zalleRio)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("thumbUrl")
        nullableStringAdapter.toJson(writer, value.thumbUrl)
        writer.name("thumbUrlGif")
        nullableStringAdapter.toJson(writer, value.thumbUrlGif)
        writer.name("previewUrl")
        nullableStringAdapter.toJson(writer, value.previewUrl)
        writer.name("previewUrlGif")
        nullableStringAdapter.toJson(writer, value.previewUrlGif)
        writer.name("wallpaper")
        nullableWallpaperAdapter.toJson(writer, value.wallpaper)
        writer.endObject()
    }
}

/**
 * These are the positions of the names in options as returned by selectName, and each must equal
 * the index of its name there.
 */
private const val KEYBOARD_BACKGROUND = 0
private const val KEY_TEXT_COLOR = 1
private const val TOOLBAR_COLOR = 2
private const val LOCK = 3
private const val SOURCE = 4
private const val COOL_FONT = 5
private const val TITLE = 6
private const val THUMB_URL = 7
private const val THUMB_URL_GIF = 8
private const val PREVIEW_URL = 9
private const val PREVIEW_URL_GIF = 10
private const val WALLPAPER = 11
