package app.callback;

import app.unlock.DetailStatusListener;

/**
 * Callbacks for an image task's start, cancellation, completion and status updates.
 */
public interface ImageCallback {
    void onBegin();

    void onCancel();

    void onFinish();

    void onUpdate(DetailStatusListener detailStatusListener);
}
