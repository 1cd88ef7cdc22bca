/*
 * Shares one CompatCallbacks instance, created with 13, across all implementers.
 */
package ui.keyboard;

import app.profile.CompatCallbacks;

public interface KeyboardConstants {
    CompatCallbacks DEFAULT_POOL = new CompatCallbacks(13);
}
