package app.callback;

import app.ads.IntervalAd;
import app.unlock.DetailStatusListener;

/**
 * Callbacks for an image task's start, cancellation, completion and status updates.
 */
public interface ImageCallback {
    void onBegin();

    void onCancel();

    void onFinish();

    void onUpdate(DetailStatusListener detailStatusListener);

    /** The interval ad the unlock sheet shows; null when the host has none. */
    default IntervalAd getIntervalAd() {
        return null;
    }

    /** Called when the unlock sheet is dismissed. */
    default void release() {
    }
}
