/*
 * Converts SolidTheme values to and from JSON objects with Moshi, using the 26 property names as
 * keys. Writing walks the properties in a fixed order and hands each value to a delegate adapter
 * for its type. Reading matches names against a prebuilt options table, fills local variables, and
 * records in a bitmask which properties that have defaults were seen. After the object closes, the
 * mask selects either the primary constructor or a cached reflective constructor that fills in
 * defaults for missing properties. The delegate adapters are built once from the Moshi instance
 * passed in and are shared by all properties of the same type.
 */
package com.syrovio.keyboard.theme.solid

import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.Lock
import com.syrovio.keyboard.theme.pack.led.LedConfig
import com.syrovio.wallpaper.data.model.Wallpaper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * The Moshi passed in must be able to supply adapters for every delegate type below, because all
 * of them are resolved once when this adapter is constructed.
 */
class SolidThemeJsonAdapter(moshi: Moshi) : JsonAdapter<SolidTheme>() {
    /**
     * Shared by every String? property. The name argument only labels Moshi's error messages, so
     * passing keyboardBgColor does not tie this adapter to that one field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "keyboardBgColor")

    /**
     * Uses the boxed Float type so that a JSON null can be read into the nullable keyBgRadius
     * rather than failing as a primitive.
     */
    private val floatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "keyBgRadius")

    /**
     * Uses the boxed Int type, as keyBgRadius does, so keyBgStrokeWidth may also be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "keyBgStrokeWidth")

    /**
     * Used for both superNormalKeyBgs and superPressedKeyBgs, each a JSON object whose values are
     * arrays of strings.
     */
    private val mapAdapter: JsonAdapter<Map<String, List<String>>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
        Types.newParameterizedType(MutableList::class.java, String::class.java)), emptySet(), "superNormalKeyBgs")

    /**
     * Reads the same type as nullableStringAdapter, but callers treat its result as non-null: the
     * four colour properties throw as soon as it returns null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "keyTextColor")

    /**
     * Nested objects for zalleRio, ledConfig, wallpaper and lock go to whatever adapters the given
     * Moshi provides, so those adapters define their JSON shape.
     */
    private val zalleRioAdapter: JsonAdapter<ZalleRio?> =
        moshi.adapter(ZalleRio::class.java, emptySet(), "zalleRio")

    private val ledConfigAdapter: JsonAdapter<LedConfig?> =
        moshi.adapter(LedConfig::class.java, emptySet(), "ledConfig")

    private val wallpaperAdapter: JsonAdapter<Wallpaper?> =
        moshi.adapter(Wallpaper::class.java, emptySet(), "wallpaper")

    /**
     * Maps hiddenKeysOnThumb between a JSON array of strings and a Java String[].
     */
    private val nullableStringArrayAdapter: JsonAdapter<Array<String>?> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "hiddenKeysOnThumb")

    private val lockAdapter: JsonAdapter<Lock?> =
        moshi.adapter(Lock::class.java, emptySet(), "lock")

    // Cached synthetic constructor that fills in defaults for absent properties
    @Volatile
    private var constructorRef: Constructor<SolidTheme>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(SolidTheme)"
        }

    /**
     * A null SolidTheme is rejected outright. Callers that may hold null need the nullSafe()
     * wrapper, which writes JSON null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: SolidTheme?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }

        // Every property is written, including null ones. Whether a null-valued name actually
        // appears depends on the writer's serializeNulls setting. These names must match the
        // spelling in options so that fromJson can read back what toJson writes.
        writer.beginObject()

        writer.name("keyboardBgColor")
        this.nullableStringAdapter.toJson(writer, value.keyboardBgColor)
        writer.name("keyboardBgUrl")
        this.nullableStringAdapter.toJson(writer, value.keyboardBgUrl)
        writer.name("keyboardVideoBgUrl")
        this.nullableStringAdapter.toJson(writer, value.keyboardVideoBgUrl)
        writer.name("keyboardMask")
        this.nullableStringAdapter.toJson(writer, value.keyboardMask)
        writer.name("keyBgColor")
        this.nullableStringAdapter.toJson(writer, value.keyBgColor)
        writer.name("keyBgRadius")
        this.floatAdapter.toJson(writer, value.keyBgRadius)
        writer.name("keyBgStrokeWidth")
        this.nullableIntAdapter.toJson(writer, value.keyBgStrokeWidth)
        writer.name("keyBgsDownloadUrl")
        this.nullableStringAdapter.toJson(writer, value.keyBgsDownloadUrl)
        writer.name("extractedKeyBgsPath")
        this.nullableStringAdapter.toJson(writer, value.extractedKeyBgsPath)
        writer.name("superNormalKeyBgs")
        this.mapAdapter.toJson(writer, value.superNormalKeyBgs)
        writer.name("superPressedKeyBgs")
        this.mapAdapter.toJson(writer, value.superPressedKeyBgs)
        writer.name("keyTextColor")
        this.stringAdapter.toJson(writer, value.keyTextColor)
        writer.name("functionalKeyTextColor")
        this.stringAdapter.toJson(writer, value.functionalKeyTextColor)
        writer.name("spacebarTextColor")
        this.stringAdapter.toJson(writer, value.spacebarTextColor)
        writer.name("toolbarColor")
        this.stringAdapter.toJson(writer, value.toolbarColor)
        writer.name("source")
        this.nullableStringAdapter.toJson(writer, value.source)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("previewUrl")
        this.nullableStringAdapter.toJson(writer, value.previewUrl)
        writer.name("previewUrlGif")
        this.nullableStringAdapter.toJson(writer, value.previewUrlGif)
        writer.name("thumbUrl")
        this.nullableStringAdapter.toJson(writer, value.thumbUrl)
        writer.name("thumbUrlGif")
        this.nullableStringAdapter.toJson(writer, value.thumbUrlGif)
        writer.name("hiddenKeysOnThumb")
        this.nullableStringArrayAdapter.toJson(writer, value.hiddenKeysOnThumb)
        writer.name("zalleRio")
        this.zalleRioAdapter.toJson(writer, value.zalleRio)
        writer.name("ledConfig")
        this.ledConfigAdapter.toJson(writer, value.ledConfig)
        writer.name("wallpaper")
        this.wallpaperAdapter.toJson(writer, value.wallpaper)
        writer.name("lock")
        this.lockAdapter.toJson(writer, value.lock)
        writer.endObject()
        }

    /**
     * Each name's position is the index that selectName returns, so this order must match the when
     * branches in fromJson: index 0 is keyboardBgColor and index 25 is lock. Reordering one
     * without the other would store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keyboardBgColor", "keyboardBgUrl", "keyboardVideoBgUrl",
        "keyboardMask", "keyBgColor", "keyBgRadius", "keyBgStrokeWidth", "keyBgsDownloadUrl", "extractedKeyBgsPath",
        "superNormalKeyBgs", "superPressedKeyBgs", "keyTextColor", "functionalKeyTextColor", "spacebarTextColor",
        "toolbarColor", "source", "title", "previewUrl", "previewUrlGif", "thumbUrl", "thumbUrlGif",
        "hiddenKeysOnThumb", "zalleRio", "ledConfig", "wallpaper", "lock")

    /**
     * Reads one object in a single pass, accepting names in any order. A repeated name overwrites
     * the earlier value, and names not in options are discarded together with their values.
     */
    override fun fromJson(reader: JsonReader): SolidTheme {
        reader.beginObject()
        // One bit per property with a default value; a cleared bit means the property was read
        var mask0 = -1
        // Each local starts as null. For a property with a default, that null is ignored while its
        // mask bit is still set, because the synthetic constructor substitutes the default.
        var keyboardBgColor: String? = null
        var keyboardBgUrl: String? = null
        var keyboardVideoBgUrl: String? = null
        var keyboardMask: String? = null
        var keyBgColor: String? = null
        var keyBgRadius: Float? = null
        var keyBgStrokeWidth: Int? = null
        var keyBgsDownloadUrl: String? = null
        var extractedKeyBgsPath: String? = null
        var superNormalKeyBgs: Map<String, List<String>>? = null
        var superPressedKeyBgs: Map<String, List<String>>? = null
        var keyTextColor: String? = null
        var functionalKeyTextColor: String? = null
        var spacebarTextColor: String? = null
        var toolbarColor: String? = null
        var source: String? = null
        var title: String? = null
        var previewUrl: String? = null
        var previewUrlGif: String? = null
        var thumbUrl: String? = null
        var thumbUrlGif: String? = null
        var hiddenKeysOnThumb: Array<String>? = null
        var zalleRio: ZalleRio? = null
        var ledConfig: LedConfig? = null
        var wallpaper: Wallpaper? = null
        var lock: Lock? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returns -1 for an unknown name. Both the name and its whole
                    // value, including any nested object or array, are consumed so the reader
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                    }
                0 -> {
                    keyboardBgColor = this.nullableStringAdapter.fromJson(reader)
                    // Property index n clears bit 1 shl n. For example, keyBgRadius at index 5
                    // clears 0x20, and lock at index 25 clears 0x2000000.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    keyboardBgUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    keyboardVideoBgUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    keyboardMask = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    keyBgColor = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    keyBgRadius = this.floatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    keyBgStrokeWidth = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    keyBgsDownloadUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    extractedKeyBgsPath = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    superNormalKeyBgs = this.mapAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    superPressedKeyBgs = this.mapAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                // keyTextColor has no default, so it clears no bit. Its bit 0x800 therefore stays
                // set in every mask. An explicit null throws here, while an absent value is caught
                // only after the loop.
                11 -> keyTextColor = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("keyTextColor", "keyTextColor", reader)
                12 -> {
                    // An explicit JSON null throws at once, so bit 0x1000 is cleared only after a
                    // non-null value has been stored. The same holds for spacebarTextColor and
                    // toolbarColor.
                    functionalKeyTextColor = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("functionalKeyTextColor", "functionalKeyTextColor", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    spacebarTextColor = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("spacebarTextColor", "spacebarTextColor", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    toolbarColor = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("toolbarColor", "toolbarColor", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    source = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    previewUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    previewUrlGif = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    thumbUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    thumbUrlGif = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    hiddenKeysOnThumb = this.nullableStringArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    zalleRio = this.zalleRioAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    ledConfig = this.ledConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    wallpaper = this.wallpaperAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    // Bit 25 is the highest bit used. Bits 26 to 31 are never cleared, which is
                    // why they remain in the mask that means every property was present.
                    lock = this.lockAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Every property with a default was present, so the primary constructor can be used directly
        if (mask0 == 0xfc000800.toInt()) {
            // Worked value: mask0 starts with all 32 bits set. Reading all 25 defaultable
            // properties clears bits 0–10 and 12–25, which leaves bits 26–31 (0xfc000000) plus
            // keyTextColor's bit 11 (0x800), giving 0xfc000800. The casts to String hold because
            // those bits are cleared only after a non-null read. keyTextColor may still be absent,
            // so its elvis check remains.
            return SolidTheme(
                keyboardBgColor,
                keyboardBgUrl,
                keyboardVideoBgUrl,
                keyboardMask,
                keyBgColor,
                keyBgRadius,
                keyBgStrokeWidth,
                keyBgsDownloadUrl,
                extractedKeyBgsPath,
                superNormalKeyBgs,
                superPressedKeyBgs,
                keyTextColor
                    ?: throw Util.missingProperty("keyTextColor", "keyTextColor", reader),
                functionalKeyTextColor as String,
                spacebarTextColor as String,
                toolbarColor as String,
                source,
                title,
                previewUrl,
                previewUrlGif,
                thumbUrl,
                thumbUrlGif,
                hiddenKeysOnThumb,
                zalleRio,
                ledConfig,
                wallpaper,
                lock)
        } else {
            // The synthetic constructor takes the 26 properties, then the int mask naming which
            // arguments to replace with defaults, then a marker argument passed as null. Its
            // parameter list must match SolidTheme's property types and order exactly, or
            // getDeclaredConstructor throws. Concurrent first calls may each perform the lookup;
            // either result is stored in constructorRef.
            val localConstructor: Constructor<SolidTheme> = this.constructorRef
                ?: SolidTheme::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Float::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, String::class.java, Map::class.java,
                    Map::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Array<String>::class.java, ZalleRio::class.java,
                    LedConfig::class.java, Wallpaper::class.java, Lock::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: if only keyTextColor and title arrive, mask0 loses only bit 0x10000. The
            // constructor then uses defaults for every other property, including toolbarColor,
            // which is passed as null here but is replaced because its bit is still set.
            return localConstructor.newInstance(
                keyboardBgColor,
                keyboardBgUrl,
                keyboardVideoBgUrl,
                keyboardMask,
                keyBgColor,
                keyBgRadius,
                keyBgStrokeWidth,
                keyBgsDownloadUrl,
                extractedKeyBgsPath,
                superNormalKeyBgs,
                superPressedKeyBgs,
                keyTextColor
                    ?: throw Util.missingProperty("keyTextColor", "keyTextColor", reader),
                functionalKeyTextColor,
                spacebarTextColor,
                toolbarColor,
                source,
                title,
                previewUrl,
                previewUrlGif,
                thumbUrl,
                thumbUrlGif,
                hiddenKeysOnThumb,
                zalleRio,
                ledConfig,
                wallpaper,
                lock,
                mask0,
                null)
        }
        }
}
