/*
 * Watches chosen SharedPreferences keys so that a change marks app settings as out of date.
 * registerListeners is gated by one config flag and parses another into a map from preferences
 * file name to watched keys. It attaches one change listener per file and records the map as a
 * snapshot. Each listener later checks all snapshots under this object's lock.
 */
package app.inspector;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.ads.z7_2;

import app.ads.AdServices;
import app.client.AdConfig2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class PreferencesCollector {
    public final Context context;
    /**
     * Holds each listener strongly, because SharedPreferences keeps only weak references to
     * registered listeners. Keying by file name also stops a repeated registerListeners call from
     * attaching a second listener to the same file.
     */
    public final HashMap listeners = new HashMap<>();
    public final ArrayList snapshots = new ArrayList<>();

    public PreferencesCollector(Context context) {
        this.context = context;
    }

    public final void registerListeners() {
        if (!(Boolean) AdConfig2.INSTANCE.flags.get(z7_2.y9)) {
            return;
        }
        ConfigManager configManager = AdServices.INSTANCE.configManager;
        HashMap keysByGroup = ConfigManager.parseKeyGroups(
                (String) AdConfig2.INSTANCE.flags.get(z7_2.D9));
        for (String group : (Set<String>) keysByGroup.keySet()) {
            synchronized (this) {
                if (!this.listeners.containsKey(group)) {
                    SharedPreferences preferences;
                    // __default__ stands for the app's default preferences file.
                    if (Objects.equals(group, "__default__")) {
                        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
                    } else {
                        preferences = this.context.getSharedPreferences(group, 0);
                    }
                    SharedPreferencesListener listener = new SharedPreferencesListener(0, this, group);
                    this.listeners.put(group, listener);
                    preferences.registerOnSharedPreferenceChangeListener(listener);
                }
            }
        }
        // Added on every call, even when all listeners already existed, so repeated calls add more
        // snapshots.
        addSnapshot(new PreferenceSnapshot(keysByGroup));
    }

    public final synchronized void addSnapshot(PreferenceSnapshot snapshot) {
        this.snapshots.add(snapshot);
    }
}
