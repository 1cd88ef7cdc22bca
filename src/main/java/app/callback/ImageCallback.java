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

    /** The ad that unlocks this screen's item; null when the screen has none. */
    default IntervalAd getIntervalAd() {
        return null;
    }
}
