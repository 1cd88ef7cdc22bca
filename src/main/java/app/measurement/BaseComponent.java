/*
 * Base for components that reach shared services through the Session stored in target.
 */
package app.measurement;

import app.inspector.BaseMediaPlayer;

public abstract class BaseComponent extends BaseMediaPlayer {
    public BaseComponent(Session session) {
        super(session);
    }

    /**
     * Each getter reads one field from the Session and passes it through
     * Session.requireInitialized before returning it.
     */
    public final DispatcherHolder getEventService() {
        DispatcherHolder dispatcherHolder = ((Session) this.target).dispatcher;
        Session.requireInitialized(dispatcherHolder);
        return dispatcherHolder;
    }

    public final DatabaseService getDatabaseService() {
        DatabaseService databaseService = ((Session) this.target).databaseService;
        Session.requireInitialized(databaseService);
        return databaseService;
    }

    public final UploadService getUploadService() {
        UploadService uploadService = ((Session) this.target).uploadService;
        Session.requireInitialized(uploadService);
        return uploadService;
    }

    /**
     * release uses requireCreated, not requireInitialized, before it releases the scheduler.
     */
    @Override
    public final void release() {
        Scheduler scheduler = ((Session) this.target).scheduler;
        Session.requireCreated(scheduler);
        scheduler.release();
    }
}
