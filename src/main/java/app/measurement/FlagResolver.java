/*
 * A Runnable that looks up one flag value on a worker thread and hands it back through a shared
 * AtomicReference. The mode picks which config call and flag are used, and each mode locks the
 * reference and notifies it once the value is set.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class FlagResolver implements Runnable {
    public final int mode;
    public final DispatcherHolder owner;
    public final AtomicReference result;

    public FlagResolver(DispatcherHolder dispatcherHolder, AtomicReference atomicReference, int mode) {
        this.mode = mode;
        this.owner = dispatcherHolder;
        this.result = atomicReference;
    }

    /**
     * Stores the result of config.getFlagValue for BOOLEAN_RESOLVE_FLAG, scoped to the session's
     * app id.
     */
    private final void resolveBoolean() {
        synchronized (this.result) {
            try {
                AtomicReference atomicReference = this.result;
                Session session = (Session) this.owner.target;
                atomicReference.set(session.config.getFlagValue(session.getIdentity().getAppId(), FlagRegistry.BOOLEAN_RESOLVE_FLAG));
            } finally {
                // notify runs in finally, so a thread waiting on the reference's monitor is woken
                // even if the lookup throws, and then finds the reference unchanged.
                this.result.notify();
            }
        }
    }

    /**
     * Stores the result of config.isEnabled for STRING_RESOLVE_FLAG, scoped to the session's app
     * id.
     */
    private final void resolveString() {
        synchronized (this.result) {
            try {
                AtomicReference atomicReference = this.result;
                Session session = (Session) this.owner.target;
                atomicReference.set(session.config.isEnabled(session.getIdentity().getAppId(), FlagRegistry.STRING_RESOLVE_FLAG));
            } finally {
                this.result.notify();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 runs resolveString and mode 1 runs resolveBoolean; any other mode reads
        // DEFAULT_RESOLVE_FLAG through getAlternateFlagValue, with the same lock and notify
        // pattern.
        switch (this.mode) {
            case 0:
                resolveString();
                return;
            case 1:
                resolveBoolean();
                return;
            default:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference = this.result;
                        Session session = (Session) this.owner.target;
                        atomicReference.set(session.config.getAlternateFlagValue(session.getIdentity().getAppId(), FlagRegistry.DEFAULT_RESOLVE_FLAG));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
        }
    }
}
