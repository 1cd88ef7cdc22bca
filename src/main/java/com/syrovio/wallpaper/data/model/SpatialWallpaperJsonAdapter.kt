/*
 * Converts SpatialWallpaper objects to and from JSON objects with the keys
 * spatialWallpaperSetting, title, lock and source. Each value is handed to an adapter obtained
 * from the Moshi instance passed in. Reading gathers the four values in locals and records in a
 * bit mask which optional keys appeared. If all of them appeared, the constructor is called
 * directly; otherwise a cached reflective constructor receives the mask so the absent ones take
 * their defaults. Writing emits all four keys in the same order.
 */
package com.syrovio.wallpaper.data.model

import com.syrovio.wallpaper.spatial.SpatialWallpaperSetting
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class SpatialWallpaperJsonAdapter(moshi: Moshi) : JsonAdapter<SpatialWallpaper>() {
    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * must follow this order.
     */
    private val options: Options = Options.of("spatialWallpaperSetting",
            "title", "lock", "source")

    private val spatialWallpaperSettingAdapter: JsonAdapter<SpatialWallpaperSetting> =
            moshi.adapter(SpatialWallpaperSetting::class.java, emptySet(),
            "spatialWallpaperSetting")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val lockAdapter: JsonAdapter<Lock> = moshi.adapter(Lock::class.java, emptySet(), "lock")

    /**
     * Volatile so that a constructor found reflectively on one thread is seen by the others;
     * concurrent first calls may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<SpatialWallpaper>? = null

    override fun fromJson(reader: JsonReader): SpatialWallpaper {
        var spatialWallpaperSetting: SpatialWallpaperSetting? = null
        var title: String? = null
        var lock: Lock? = null
        var source: String? = null
        // Starts with every bit set. Bit 1 (title), bit 2 (lock) and bit 3 (source) are cleared
        // when their key is read, even if its value is an explicit null, so that null is then
        // passed instead of the default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for an unknown key, so the name and its whole value
                    // are skipped and the loop moves on.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws here at once, while an absent key is detected only
                    // after the loop.
                    spatialWallpaperSetting =
                            spatialWallpaperSettingAdapter.fromJson(reader) ?: throw
                                    Util.unexpectedNull("spatialWallpaperSetting",
                                                    "spatialWallpaperSetting", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    lock = lockAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    source = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is -1 with bits 1 to 3 cleared, meaning title, lock and source were all
        // present. For example, JSON with only spatialWallpaperSetting and title leaves mask at
        // 0xfffffffd. The else branch then runs, and bits 2 and 3 tell the constructor to use its
        // defaults for lock and source.
        return if (mask == 0xfffffff1.toInt()) {
             // All parameters with defaults are set, invoke the constructor directly
            SpatialWallpaper(
                spatialWallpaperSetting = spatialWallpaperSetting ?: throw
                        Util.missingProperty("spatialWallpaperSetting", "spatialWallpaperSetting", reader),
                title = title,
                lock = lock,
                source = source
            )
        } else {
             // Reflectively get the cached constructor (or initialize a new one)
            @Suppress("LocalVariableName")
            val localConstructor: Constructor<SpatialWallpaper> = this.constructorRef ?:
                    SpatialWallpaper::class.java.getDeclaredConstructor(SpatialWallpaperSetting::class.java,
                    String::class.java, Lock::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }

            // The arguments follow the parameter types looked up above, then the mask and a null
            // marker; spatialWallpaperSetting is still checked for absence first.
            localConstructor.newInstance(
                spatialWallpaperSetting ?: throw Util.missingProperty("spatialWallpaperSetting", "spatialWallpaperSetting", reader),
                title,
                lock,
                source,
                mask, // Bits of the parameters that take their defaults
                null // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SpatialWallpaper?) {
        // A null value throws; callers who need null output wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("spatialWallpaperSetting")
        spatialWallpaperSettingAdapter.toJson(writer, value_.spatialWallpaperSetting)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("lock")
        lockAdapter.toJson(writer, value_.lock)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

    public override fun toString(): String =
        buildString(capacity=38) {
            append("GeneratedJsonAdapter")
            append('(')
            append("SpatialWallpaper")
            append(')')
        }
}
