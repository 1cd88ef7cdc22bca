/*
 * A DelayedRunnable whose execute step depends on mode, and payload is cast to match that mode.
 */
package app.measurement;

import android.os.SystemClock;

import app.dispatch.SessionTracker;

public final class DelayedAction extends DelayedRunnable {
    public final int mode;
    public final Object payload;

    public DelayedAction(Object payload, Observer observer, int mode) {
        super(observer);
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0:
                // Mode 0 schedules the holder's retry task 2000 ms later, but only while the
                // session is active; an inactive session does nothing.
                if (((Session) ((DispatcherHolder) this.payload).target).isActive()) {
                    ((DispatcherHolder) this.payload).retryTask.schedule(2000L);
                    return;
                }
                return;
            case 1:
                SessionTracker tracker = (SessionTracker) this.payload;
                ((UploadService) tracker.service).release();
                UploadService uploadService = (UploadService) tracker.service;
                tracker.record(SystemClock.elapsedRealtime(), false, false);
                Session session = (Session) uploadService.target;
                session.getUsageTracker().recordTime(SystemClock.elapsedRealtime());
                return;
            default:
                UploadController controller = (UploadController) this.payload;
                // ensureReady runs first, so the engine is not started on a controller that is not
                // ready.
                controller.ensureReady();
                controller.getLogger().verbose.log("Starting upload from DelayedRunnable");
                controller.engine.startUpload();
                return;
        }
    }
}
