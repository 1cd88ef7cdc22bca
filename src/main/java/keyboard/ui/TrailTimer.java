/*
 * Tracks one pointer's trail state, while all instances share a static point pool guarded by its
 * own monitor, plus the last appended count and time. updateFrame collects points into the pool
 * and, when they are new and due, appends them to the shared trail and reschedules the tracker's
 * tick.
 */
package keyboard.ui;

import ui.keyboard.PointerTracker;

public final class TrailTimer {

    public final ZalleRioListFragment state;
    public static final app.inspector.TrailPoints pool = new app.inspector.TrailPoints(128);
    public static long startTime;
    public static int lastCount = 0;
    public static long lastTime = 0;

    public TrailTimer(int size, ArtScale artScale) {
        this.state = new ZalleRioListFragment(size, artScale);
    }


    public final void updateFrame(long time, EditableFactoryHolder holder) {
        synchronized (pool) {
            ZalleRioListFragment fragment = this.state;
            fragment.collectPoints(pool, fragment.lastIndex);
            // Appends only when the pool grew and the update interval has passed. For example,
            // lastCount 10, pool length 12, lastTime 1000, interval 30 and time 1050 append; time
            // 1020 does not.
            if (((collections.ResizableIntArray) pool.points).length > lastCount && time > lastTime + this.state.params.updateInterval) {
                PointerTracker kb = (PointerTracker) holder;
                kb.getClass();
                PointerTracker.sharedTrail.appendFrom(pool);
                kb.getClass();
                KeyboardHandler handler = (KeyboardHandler) PointerTracker.timerHandler;
                int delay = handler.delay;
                if (delay > 0) {
                    handler.removeMessages(5, kb);
                    handler.sendMessageDelayed(handler.obtainMessage(5, kb), delay);
                }
                lastCount = ((collections.ResizableIntArray) pool.points).length;
                lastTime = time;
            }
        }
    }
}
