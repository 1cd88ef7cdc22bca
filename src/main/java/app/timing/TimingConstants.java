/*
 * Two shared callback objects, built with mode arguments 3 and 4.
 */
package app.timing;

import app.callbacks.ModeCallbacks;
import app.profile.CompatCallbacks;

public abstract class TimingConstants {
    public static final ModeCallbacks primaryTimeout = new ModeCallbacks(3);
    public static final CompatCallbacks secondaryTimeout = new CompatCallbacks(4);
}
