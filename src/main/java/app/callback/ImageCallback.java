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

    /**
     * The interval ad an unlock sheet shows for this screen; screens that never open one have none.
     */
    default IntervalAd getIntervalAd() {
        return null;
    }

    /**
     * Called once the unlock sheet has unlocked the item, before it shows the next state.
     */
    default void hide() {
    }

    /**
     * Called when the unlock sheet opened for this screen is dismissed.
     */
    default void release() {
    }
}
