package app.attribution;

import app.util.compat.CompatUtils;
import androidx.datastore.preferences.core.Preferences;

// Defines the preference keys used to store attribution data

public abstract class AttributionKeys {
    // Key for the attribution network preference
    public static final Preferences.Key attributionNetworkKey = 
        CompatUtils.createNamedField("attribution_network");

    // Key for the install referrer preference
    public static final Preferences.Key installReferrerKey = 
        CompatUtils.createNamedField("install_referrer");
}
