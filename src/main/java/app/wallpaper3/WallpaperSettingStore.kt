package app.wallpaper3

import android.content.Context
import android.os.Parcelable
import app.callback.JsonAdapterContract

/**
 * A live wallpaper's setting kept as JSON text under [keyName] in the preferences file
 * [tableName]. [cachedValue], when set, is the setting being edited and wins over the stored one.
 */
class WallpaperSettingStore(
    val tableName: String,
    val keyName: String,
    val converter: JsonAdapterContract
) {
    /** Told about each setting that was written. */
    fun interface ValueListener {
        fun onValueSaved(value: Parcelable)
    }

    var cachedValue: Any? = null
    var listener: ValueListener? = null
        private set

    fun save(applicationContext: Context) {
        val cached = cachedValue
        // Nothing is written when there is no cached value or when encode returns null. The
        // listener runs only after a successful encode.
        if (cached != null) {
            val parcelable = cached as Parcelable
            val encoded = converter.toJson(parcelable)
            if (encoded != null) {
                // apply() commits in the background, so the listener can run before the value
                // reaches disk.
                applicationContext.getSharedPreferences(tableName, 0).edit().putString(keyName, encoded)
                    .apply()
                val listener = this.listener
                if (listener != null) {
                    listener.onValueSaved(parcelable)
                }
            }
        }
    }

    fun loadValue(context: Context): Any? {
        var value = cachedValue
        // The cached value takes priority over the stored one. A value read from preferences is
        // returned but never stored into cachedValue.
        if (value == null) {
            val string = context.getSharedPreferences(tableName, 0).getString(keyName, null)
            // A missing key gives null without calling decode.
            if (string == null) {
                value = null
            } else {
                value = converter.fromJson(string)
            }
        }
        return value
    }

    fun setListener(listener: ValueListener?) {
        this.listener = listener
    }
}
