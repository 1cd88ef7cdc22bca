/*
 * Captures every argument of one event-log call and replays them on whichever thread runs this
 * task.
 */
package app.measurement;

import android.os.Bundle;

public final class EventLogTask implements Runnable {
    public final boolean immediate;
    public final String eventName;
    public final Bundle params;
    public final boolean persistent;
    public final boolean internal;
    public final long timestamp;
    public final String origin;
    public final DispatcherHolder owner;

    public EventLogTask(DispatcherHolder dispatcherHolder, String origin, String eventName, long timestamp, Bundle params, boolean persistent, boolean internal, boolean immediate) {
        this.owner = dispatcherHolder;
        this.origin = origin;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.params = params;
        this.persistent = persistent;
        this.internal = internal;
        this.immediate = immediate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean persistent = this.persistent;
        boolean internal = this.internal;
        // The arguments are forwarded unchanged and in constructor order to
        // DispatcherHolder.logEvent; the task adds no logic of its own.
        this.owner.logEvent(this.origin, this.eventName, this.timestamp, this.params, persistent, internal, this.immediate);
    }
}
