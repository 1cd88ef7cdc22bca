/*
 * Runs the keyboard's timed actions on the handler thread for a weakly held host view: preview
 * refresh and timeout, clearing the floating preview, long press, key repeat, and trail ticks.
 * Each message code selects one action, and any message is ignored once the owner lookup yields
 * null. Trail ticks reschedule themselves every delay milliseconds, and TrailTimer posts the same
 * code through the shared handler.
 */
package keyboard.ui;

import android.os.Message;
import android.os.SystemClock;

import com.android.inputmethod.keyboard.MainKeyboardView;

import ui.keyboard.PointerTracker;

public final class KeyboardHandler extends messaging.WeakOwnerHandler implements KeyTimer {
    public final int kind;
    /**
     * Interval in milliseconds between trail ticks for code 5; zero or less stops the
     * rescheduling.
     */
    public final int delay;

    public KeyboardHandler(DrawingHost host, int i, int i2) {
        super(host);
        this.kind = i;
        this.delay = i2;
    }

    @Override
    public final void handleMessage(Message message) {
        DrawingHost host = (DrawingHost) owner.get();
        if (host != null) {
            switch (message.what) {
                case 0:
                    ((MainKeyboardView) host).refreshPreviews(0);
                    return;
                case 6:
                    ((MainKeyboardView) host).onKeyPreviewTimeout((ui.keyboard.Key) message.obj, false);
                    return;
                case 7:
                    FloatingPreview preview = ((MainKeyboardView) host).floatingPreview;
                    preview.getClass();
                    dictionary.Suggestions empty = dictionary.Suggestions.EMPTY;
                    if (preview.isActive()) {
                        preview.suggestions = empty;
                        preview.updatePreview();
                        return;
                    }
                    return;
                case 2:
                case 3:
                    PointerTracker longPressTracker = (PointerTracker) message.obj;
                    // Both long-press codes are removed before acting, so the long press fires
                    // once even if both were queued.
                    removeMessages(2);
                    removeMessages(3);
                    longPressTracker.onLongPressed();
                    return;
                case 1:
                    PointerTracker repeatTracker = (PointerTracker) message.obj;
                    int code = message.arg1;
                    int repeatCount = message.arg2;
                    ui.keyboard.Key key = repeatTracker.currentKey;
                    // Repeat continues only while the tracker is still on a key with the same
                    // code. The next round starts with the count raised by one, for example arg2
                    // of 3 gives 4, and the key is sent again at the last position. Otherwise a
                    // repeatCode of -1 ends the repeat.
                    if (key != null && key.code == code) {
                        repeatTracker.repeatCode = code;
                        repeatTracker.keyCancelled = false;
                        repeatTracker.startRepeatKey(repeatCount + 1);
                        repeatTracker.onKeyRepeat(repeatCount, key);
                        repeatTracker.detectAndSendKey(key, code, repeatTracker.lastX, repeatTracker.lastY, SystemClock.uptimeMillis(), true);
                        return;
                    }
                    repeatTracker.repeatCode = -1;
                    return;
                case 5:
                    PointerTracker trailTracker = (PointerTracker) message.obj;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Elapsed time since the shared start time, cut to an int.
                    int elapsed = (int) (uptimeMillis - TrailTimer.startTime);
                    TrailTimer trailTimer = trailTracker.trail;
                    ZalleRioListFragment zalleRioListFragment = trailTimer.state;
                    int lastIndex = zalleRioListFragment.eventTimes.length - 1;
                    // Re-adds the newest point with the current elapsed time, so the trail keeps
                    // ageing while the finger rests; with no points this step is skipped.
                    if (lastIndex >= 0) {
                        int x = zalleRioListFragment.xCoordinates.get(lastIndex);
                        int y = zalleRioListFragment.yCoordinates.get(lastIndex);
                        zalleRioListFragment.addTrailPoint(x, y, elapsed);
                        zalleRioListFragment.addPathPoint(x, y, elapsed);
                    }
                    trailTimer.updateFrame(uptimeMillis, trailTracker);
                    int interval = this.delay;
                    if (interval > 0) {
                        // Any pending tick for this tracker is removed first, so at most one is
                        // queued per tracker.
                        removeMessages(5, trailTracker);
                        sendMessageDelayed(obtainMessage(5, trailTracker), (long) interval);
                        return;
                    }
                    return;
            }
        }
    }
}
