/*
 * Reacts to SharedPreferences changes in one of four ways chosen by kind, with owner and payload
 * cast per kind. Kinds 0 and 1 look up the changed key, under the file name held in payload, in
 * the watched-key maps of the owner's registrations, and signal a refresh on a match. Kind 2
 * re-reads one value into an Nl. The default kind keeps a JSON copy of the watched keys.
 */
package app.inspector;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.Nl;
import com.google.android.gms.internal.ads.Zc;
import com.google.android.gms.internal.ads.fd;
import com.google.android.gms.internal.ads.gd;

import app.ads.AdServices;
import app.analytics.Analytics;
import app.dispatch3.MultiRoleHolder;
import app.prefs.PreferenceValues;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class SharedPreferencesListener
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final int kind;
    public final Object payload;
    public Object owner;

    /**
     * Used for the JSON-copying kind. owner starts as null and must be set to the list of watched
     * keys before any non-null key arrives, or the contains check throws.
     */
    public SharedPreferencesListener() {
        this.kind = 3;
        this.payload = new JSONObject();
    }

    public SharedPreferencesListener(int kind, Object owner, String payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (kind) {
            case 0: {
                PreferencesCollector collector = (PreferencesCollector) this.owner;
                // payload names the file this listener is attached to. The changed key is
                // therefore matched only against keys watched in that file, not against the same
                // key name watched in another file.
                String group = (String) this.payload;
                synchronized (collector) {
                    Iterator iterator = collector.snapshots.iterator();
                    while (iterator.hasNext()) {
                        PreferenceSnapshot snapshot = (PreferenceSnapshot) iterator.next();
                        Map keysByGroup = snapshot.keysByGroup;
                        if (keysByGroup.containsKey(group) && ((Set) keysByGroup.get(group)).contains(key)) {
                            // When several snapshots match, this just sets the same false again.
                            AdServices.INSTANCE.appState.settings().setUpToDate(false);
                        }
                    }
                }
                return;
            }
            case 1: {
                gd interstitial = (gd) this.owner;
                String group = (String) this.payload;
                synchronized (interstitial) {
                    Iterator iterator = interstitial.b.iterator();
                    while (iterator.hasNext()) {
                        fd listener = (fd) iterator.next();
                        gd target = listener.a;
                        Map keysByGroup = listener.b;
                        // These getClass() calls only fail fast on a null target or a null
                        // holder.primary. The current time goes to holder.secondary.a together
                        // with -1.
                        target.getClass();
                        if (keysByGroup.containsKey(group) && ((Set) keysByGroup.get(group)).contains(key)) {
                            MultiRoleHolder holder = target.d;
                            ((Analytics) holder.primary).getClass();
                            long currentTimeMillis = System.currentTimeMillis();
                            ((Zc) holder.secondary).a(-1, currentTimeMillis);
                        }
                    }
                }
                return;
            }
            case 2: {
                Nl adObject = (Nl) this.owner;
                String selector = (String) this.payload;
                // Replaces the value in adObject.j with the one read from adObject.b for the
                // stored selector.
                adObject.j.set(PreferenceValues.read(adObject.b, selector));
                return;
            }
            default: {
                List providers = (List) this.owner;
                // A null key, which Android sends when the preferences are cleared, is ignored
                // here, and so is any key not in the watched list.
                if (key == null || !providers.contains(key)) {
                    return;
                }
                // Mirrors the watched key into the JSON snapshot, removing it when the value is gone.
                try {
                    // getAll returns every entry, so a key that has just been removed reads as
                    // null and is dropped from the JSON.
                    Map all = sharedPreferences.getAll();
                    Object value = all.get(key);
                    JSONObject object = (JSONObject) this.payload;
                    if (value == null) {
                        object.remove(key);
                    } else {
                        object.put(key, value);
                    }
                } catch (JSONException e) {
                    // A JSONException, such as one from a non-finite number, is reported instead
                    // of thrown, and the JSON keeps its previous contents for that key.
                    AdServices.INSTANCE.appState.reportError("InspectorSharedPreferenceCollector.onSharedPreferenceChanged", e);
                }
            }
        }
    }
}
