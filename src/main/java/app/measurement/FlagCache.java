/*
 * Holds one flag's default and last cached value, and resolves the flag's current value. An
 * explicit override wins. Without a FlagContext the default is used. On the main thread only the
 * cache is read. On a worker thread every registered flag's cache is refreshed first, and then
 * this flag's supplier is asked directly.
 */
package app.measurement;

import java.util.List;

public final class FlagCache {
    /**
     * LOCK is static and shared by every FlagCache, so every cachedValue write and every
     * main-thread read is serialized across all flags.
     */
    public static final Object LOCK = new Object();
    public final String flagName;
    public final Object secondaryDefault;
    public final Object cacheLock = new Object();
    public final ValueSupplier fallbackSupplier;
    public volatile Object cachedValue = null;
    public final Object defaultValue;

    public FlagCache(String flagName, Object defaultValue, Object secondaryDefault, ValueSupplier fallbackSupplier) {
        this.flagName = flagName;
        this.defaultValue = defaultValue;
        this.secondaryDefault = secondaryDefault;
        this.fallbackSupplier = fallbackSupplier;
    }

    public final Object resolve(Object override) {
        synchronized (this.cacheLock) {
        }
        if (override != null) {
            return override;
        }
        if (FlagContext.instance == null) {
            return this.defaultValue;
        }
        synchronized (LOCK) {
            if (FlagSupplier.isMainThread()) {
                // The main thread never calls a supplier here; a null cache, meaning never
                // refreshed or a failed refresh, falls back to defaultValue.
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        // Refresh every registered flag from its supplier
        try {
            // The refresh walks every flag in FlagRegistry.flags, not just this one.
            for (FlagCache flagCache : (List<FlagCache>) FlagRegistry.flags) {
                if (FlagSupplier.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object value = null;
                // If a supplier throws IllegalStateException, that flag's cache is set to null,
                // and its later main-thread reads fall back to its default.
                try {
                    ValueSupplier valueSupplier = flagCache.fallbackSupplier;
                    if (valueSupplier != null) {
                        value = valueSupplier.get();
                    }
                } catch (IllegalStateException ignored) {
                }
                synchronized (LOCK) {
                    flagCache.cachedValue = value;
                }
            }
        } catch (SecurityException ignored) {
        }
        ValueSupplier supplier = this.fallbackSupplier;
        if (supplier == null) {
            return this.defaultValue;
        }
        // The returned value comes from a fresh supplier call, not from the cache just written;
        // failures fall back to defaultValue.
        try {
            return supplier.get();
        } catch (SecurityException ignored) {
            return this.defaultValue;
        } catch (IllegalStateException ignored) {
            return this.defaultValue;
        }
    }
}
