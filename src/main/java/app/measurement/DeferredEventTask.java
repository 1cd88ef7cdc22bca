/*
 * A Runnable that carries the arguments for one deferred state update and replays them when it
 * runs. The constructor used fixes mode, and mode fixes both the owner type and how first and
 * second are cast in run.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.M4;

public final class DeferredEventTask implements Runnable {
    /**
     * 0 pairs a DispatcherHolder with StateSnapshots; 1 pairs a DatabaseService with ScreenStates.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final InitializableComponent owner;
    public final boolean flag;
    public final long timestamp;

    /**
     * The parameter order differs from the other constructor: here the flag comes before the
     * second snapshot.
     */
    public DeferredEventTask(DispatcherHolder dispatcherHolder, StateSnapshot first, long timestamp, boolean flag, StateSnapshot second) {
        this.mode = 0;
        this.owner = dispatcherHolder;
        this.first = first;
        this.timestamp = timestamp;
        this.flag = flag;
        this.second = second;
    }

    public DeferredEventTask(DatabaseService databaseService, ScreenState first, ScreenState second, long timestamp, boolean flag) {
        this.mode = 1;
        this.owner = databaseService;
        this.first = first;
        this.second = second;
        this.timestamp = timestamp;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                DispatcherHolder dispatcherHolder = (DispatcherHolder) this.owner;
                // The state is applied before it is dispatched, so the dispatch sees the new
                // state. The dispatch always passes false for its fourth argument.
                dispatcherHolder.applyState((StateSnapshot) this.first);
                DispatcherHolder.dispatchState((DispatcherHolder) this.owner, (StateSnapshot) this.first, this.timestamp, false, this.flag);
                M4.b();
                // The two snapshots are compared only when the session config enables
                // DEFERRED_EVENT_FLAG; otherwise second goes unused.
                if (((Session) dispatcherHolder.target).config.isEnabled(null, FlagRegistry.DEFERRED_EVENT_FLAG)) {
                    DispatcherHolder.compareStates(dispatcherHolder, (StateSnapshot) this.first, (StateSnapshot) this.second);
                }
                return;
            default:
                ((DatabaseService) this.owner).recordTransition((ScreenState) this.first, (ScreenState) this.second, this.timestamp, this.flag, null);
                return;
        }
    }
}
