package app.attribution;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

// Defines the preference keys used to store attribution data

public abstract class AttributionKeys {
    // Key for the attribution network preference
    public static final Preferences.Key attributionNetworkKey = 
        PreferencesKeys.stringKey("attribution_network");

    // Key for the install referrer preference
    public static final Preferences.Key installReferrerKey = 
        PreferencesKeys.stringKey("install_referrer");
}
