/*
 * Converts LedTheme to and from JSON with Moshi. The constructor gets one delegate adapter for
 * each property type from the given Moshi instance. fromJson walks the object's keys through a
 * fixed name table, stores each value in a local and records in a bitmask which properties
 * appeared. It then builds the theme by a direct constructor call, or, when any key was absent, by
 * a cached reflective call to the Kotlin defaults constructor. toJson writes every constructor
 * property under its name in a fixed order, and the name table, case numbers, bit positions and
 * LedTheme's parameter order must all stay in step.
 */
package com.syrovio.keyboard.theme.led

import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.Lock
import com.syrovio.wallpaper.data.model.Wallpaper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LedThemeJsonAdapter(moshi: Moshi) : JsonAdapter<LedTheme>() {
    /**
     * selectName returns a key's index in this table, so position i here must match case i in
     * fromJson and bit 1 shl i in the mask. Adding or reordering a name means changing all three
     * and the reflective signature below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("colors", "degree", "range", "speed", "centerX", "centerY", "ledType", "keyStyle", "keyRadius", "keyStrokeWidth", "keyboardBgColor", "keyboardBgUrl", "toolbarColor", "lock", "source", "zalleRio", "title", "thumbUrl", "thumbUrlGif", "previewUrl", "previewUrlGif", "wallpaper")
    /**
     * Both string adapters wrap the same String type and differ only in how fromJson treats null
     * afterward: required properties throw, nullable ones store it. The third argument names the
     * property in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "colors")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "degree")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "ledType")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "keyboardBgColor")
    private val lockAdapter: JsonAdapter<Lock?> = moshi.adapter(Lock::class.java, emptySet(), "lock")
    private val zalleRioAdapter: JsonAdapter<ZalleRio?> = moshi.adapter(ZalleRio::class.java, emptySet(), "zalleRio")
    private val wallpaperAdapter: JsonAdapter<Wallpaper?> = moshi.adapter(Wallpaper::class.java, emptySet(), "wallpaper")
    /**
     * Holds the reflective defaults constructor after its first lookup. Two threads reaching the
     * fallback at once may each look it up, and one write then replaces the other with an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LedTheme>? = null

    /**
     * A key given twice keeps its last value. An explicit null on any of the ten required
     * properties, colors through keyStrokeWidth, throws from Util.unexpectedNull. A missing key is
     * never an error, because every LedTheme parameter has a default.
     */
    override fun fromJson(reader: JsonReader): LedTheme {
        reader.beginObject()
        var colors: String? = null
        // Primitive-typed locals start at zero rather than null because the reflective call passes
        // them into primitive parameters, where null is rejected. The zero is never used, since an
        // unread property keeps its mask bit set and the constructor substitutes its declared
        // default.
        var degree: Float? = 0f
        var range: Float? = 0f
        var speed: Float? = 0f
        var centerX: Float? = 0f
        var centerY: Float? = 0f
        var ledType: Int? = 0
        var keyStyle: Int? = 0
        var keyRadius: Float? = 0f
        var keyStrokeWidth: Int? = 0
        var keyboardBgColor: String? = null
        var keyboardBgUrl: String? = null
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
        // A cleared bit marks a property read from JSON; set bits fall back to constructor defaults
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    colors = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails here, before its bit is
                    // cleared, instead of falling back to the default.
                    if (colors == null) {
                        throw Util.unexpectedNull("colors", "colors", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    degree = floatAdapter.fromJson(reader)
                    if (degree == null) {
                        throw Util.unexpectedNull("degree", "degree", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    range = floatAdapter.fromJson(reader)
                    if (range == null) {
                        throw Util.unexpectedNull("range", "range", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    speed = floatAdapter.fromJson(reader)
                    if (speed == null) {
                        throw Util.unexpectedNull("speed", "speed", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    centerX = floatAdapter.fromJson(reader)
                    if (centerX == null) {
                        throw Util.unexpectedNull("centerX", "centerX", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    centerY = floatAdapter.fromJson(reader)
                    if (centerY == null) {
                        throw Util.unexpectedNull("centerY", "centerY", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    ledType = intAdapter.fromJson(reader)
                    if (ledType == null) {
                        throw Util.unexpectedNull("ledType", "ledType", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    keyStyle = intAdapter.fromJson(reader)
                    if (keyStyle == null) {
                        throw Util.unexpectedNull("keyStyle", "keyStyle", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    keyRadius = floatAdapter.fromJson(reader)
                    if (keyRadius == null) {
                        throw Util.unexpectedNull("keyRadius", "keyRadius", reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    keyStrokeWidth = intAdapter.fromJson(reader)
                    if (keyStrokeWidth == null) {
                        throw Util.unexpectedNull("keyStrokeWidth", "keyStrokeWidth", reader)
                    }
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    // For nullable properties an explicit null is kept and still clears the bit.
                    // The declared default is also null, so the result matches an absent key.
                    keyboardBgColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    keyboardBgUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    toolbarColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    // The lock read here also decides the superclass flag, because LedTheme
                    // computes that flag from lock.type in its constructor.
                    lock = lockAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    zalleRio = zalleRioAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    thumbUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    thumbUrlGif = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    previewUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    previewUrlGif = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    wallpaper = wallpaperAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
            }
        }
        reader.endObject()
        // Twenty-two properties own bits 0 through 21. Clearing all of them from -1 leaves only
        // the upper ten bits: 0xFFFFFFFF and not 0x003FFFFF equals 0xFFC00000. A match means every
        // key appeared, so the constructor is called directly without reflection.
        if (mask0 == 0xFFC00000.toInt()) {
            // The cast and the !! operators cannot fail on this path. Each required local was
            // given a checked non-null value in its case, and the primitives started non-null
            // anyway.
            return LedTheme(
                colors = colors as String,
                degree = degree!!,
                range = range!!,
                speed = speed!!,
                centerX = centerX!!,
                centerY = centerY!!,
                ledType = ledType!!,
                keyStyle = keyStyle!!,
                keyRadius = keyRadius!!,
                keyStrokeWidth = keyStrokeWidth!!,
                keyboardBgColor = keyboardBgColor,
                keyboardBgUrl = keyboardBgUrl,
                toolbarColor = toolbarColor,
                lock = lock,
                source = source,
                zalleRio = zalleRio,
                title = title,
                thumbUrl = thumbUrl,
                thumbUrlGif = thumbUrlGif,
                previewUrl = previewUrl,
                previewUrlGif = previewUrlGif,
                wallpaper = wallpaper
            )
        } else {
            // This branch runs when any key was absent. For example,
            // {"colors":"#000000","speed":10} clears bits 0x1 and 0x8, giving 0xFFFFFFF6, so those
            // two properties come from JSON and the other twenty use their defaults. The lookup
            // targets the synthetic defaults constructor: the 22 parameter types in declaration
            // order, then the int mask and the marker type. Changing LedTheme's parameters without
            // updating it makes the lookup throw NoSuchMethodException.
            val ctor = constructorRef ?: LedTheme::class.java.getDeclaredConstructor(
                String::class.java,
                Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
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
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Each set bit in mask0 makes the constructor ignore the placeholder passed here and
            // use that parameter's default, including the DensityUtils-based key radius and stroke
            // width. The trailing null fills the marker slot. Exceptions thrown inside the
            // constructor arrive wrapped in InvocationTargetException.
            return ctor.newInstance(
                colors,
                degree,
                range,
                speed,
                centerX,
                centerY,
                ledType,
                keyStyle,
                keyRadius,
                keyStrokeWidth,
                keyboardBgColor,
                keyboardBgUrl,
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
                mask0,
                null
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"LedTheme"})"

    /**
     * Writes all 22 constructor properties in the same order as the options table, leaving out the
     * ignored drawables. A null theme throws instead of being written as JSON null. Whether a null
     * nullable property appears as a key with null or is dropped depends on the writer's
     * serializeNulls setting, and both forms read back as null.
     */
    override fun toJson(writer: JsonWriter, value: LedTheme?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("colors")
        stringAdapter.toJson(writer, value.colors)
        writer.name("degree")
        floatAdapter.toJson(writer, value.degree)
        writer.name("range")
        floatAdapter.toJson(writer, value.range)
        writer.name("speed")
        floatAdapter.toJson(writer, value.speed)
        writer.name("centerX")
        floatAdapter.toJson(writer, value.centerX)
        writer.name("centerY")
        floatAdapter.toJson(writer, value.centerY)
        writer.name("ledType")
        intAdapter.toJson(writer, value.ledType)
        writer.name("keyStyle")
        intAdapter.toJson(writer, value.keyStyle)
        writer.name("keyRadius")
        floatAdapter.toJson(writer, value.keyRadius)
        writer.name("keyStrokeWidth")
        intAdapter.toJson(writer, value.keyStrokeWidth)
        writer.name("keyboardBgColor")
        nullableStringAdapter.toJson(writer, value.keyboardBgColor)
        writer.name("keyboardBgUrl")
        nullableStringAdapter.toJson(writer, value.keyboardBgUrl)
        writer.name("toolbarColor")
        nullableStringAdapter.toJson(writer, value.toolbarColor)
        writer.name("lock")
        lockAdapter.toJson(writer, value.lock)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("zalleRio")
        zalleRioAdapter.toJson(writer, value.zalleRio)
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
        wallpaperAdapter.toJson(writer, value.wallpaper)
        writer.endObject()
    }
}
