/*
 * A Runnable that acts on a DispatcherHolder with one duration, in one of two ways chosen by mode.
 */
package app.measurement;

import app.inspector.BaseMediaPlayer;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {
    public final long duration;
    public final int mode;
    public final DispatcherHolder owner;

    public SessionTimeoutTask(DispatcherHolder dispatcherHolder, long duration, int mode) {
        this.mode = mode;
        this.owner = dispatcherHolder;
        this.duration = duration;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Mode 0 stores the duration in the sessionTimeout setting and logs it at info
                // level.
                BaseMediaPlayer component = this.owner;
                LongSetting sessionTimeout = component.getSettings().sessionTimeout;
                long duration = this.duration;
                sessionTimeout.set(duration);
                Logger logger = component.getLogger();
                logger.info.log(Long.valueOf(duration), "Session timeout duration set");
                return;
            }
            default:
                // Any other mode resets the holder with the duration and true, then asks the
                // service client to fetch into a new, empty AtomicReference.
                this.owner.reset(this.duration, true);
                ((Session) this.owner.target).getServiceClient().fetch(new AtomicReference<>());
                return;
        }
    }
}
