/*
 * A component with a one-time initialization step that also updates counters on its Session.
 */
package app.measurement;

public abstract class InitializableComponent extends BaseComponent {
    public boolean initialized;

    public InitializableComponent(Session session) {
        // Each construction bumps the session's START_INDEX.
        super(session);
        ((Session) this.target).START_INDEX++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean doInitialize();

    public final void initialize2() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The component is marked initialized and the session's counter is incremented only when
        // doInitialize returns false; when it returns true, neither happens and checkInitialized
        // keeps throwing.
        if (!doInitialize()) {
            ((Session) this.target).initializedCount.incrementAndGet();
            this.initialized = true;
        }
    }
}
