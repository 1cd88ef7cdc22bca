/*
 * Interns keys. When enabled, the first key stored for a given equality is returned for every
 * later equal key, so callers share one instance. When disabled, each key passes through unchanged
 * and nothing is stored.
 */
package keyboard.ui;

import java.util.HashMap;

public final class CachingFilter extends KeyFilter {

    public final HashMap cache;
    public boolean enabled;

    public CachingFilter() {
        super();
        this.cache = new HashMap();
    }


    @Override
    public final ui.keyboard.Key filter(ui.keyboard.Key key) {
        if (!enabled) {
            return key;
        }

        ui.keyboard.Key cached = (ui.keyboard.Key) cache.get(key);
        if (cached != null) {
            return cached;
        }

        cache.put(key, key);
        return key;
    }
}
