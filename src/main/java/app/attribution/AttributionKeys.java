package app.attribution;

import app.util.compat.CompatUtils;
import d0.d_2;

// Defines the preference keys used to store attribution data

public abstract class AttributionKeys {
    // Key for the attribution network preference
    public static final d_2 attributionNetworkKey = 
        CompatUtils.createNamedField("attribution_network");

    // Key for the install referrer preference
    public static final d_2 installReferrerKey = 
        CompatUtils.createNamedField("install_referrer");
}
