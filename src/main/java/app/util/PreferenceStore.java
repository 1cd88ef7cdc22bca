/*
 * Keeps one SharedPreferences-backed store per process, cached in a static map under a fixed name.
 * getInstance uses a check, lock, re-check sequence, so concurrent first calls end up sharing one
 * instance.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class PreferenceStore {
    public static final ArrayMap<String, Object> instances = new ArrayMap<>();
    public final SharedPreferences preferences;

    public PreferenceStore(Context context, String str) {
        // Mode 0 is Context.MODE_PRIVATE: the file is readable only by this app.
        this.preferences = context.getSharedPreferences(str, 0);
    }

    public static PreferenceStore getInstance(Context context) {
        SimpleArrayMap<String, Object> cache = instances;
        PreferenceStore preferenceStore = (PreferenceStore) cache.getOrDefault("SPUtils", null);
        if (preferenceStore == null) {
            synchronized (PreferenceStore.class) {
                // The second lookup inside the lock stops two threads that both missed the first
                // check from each creating a store.
                preferenceStore = (PreferenceStore) cache.getOrDefault("SPUtils", null);
                if (preferenceStore == null) {
                    // Only the first caller's context opens the file. Contexts passed on later
                    // calls are ignored.
                    preferenceStore = new PreferenceStore(context, "SPUtils");
                    cache.put("SPUtils", preferenceStore);
                }
            }
        }
        return preferenceStore;
    }
}
