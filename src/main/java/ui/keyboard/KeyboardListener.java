/*
 * Declares setting a key listener plus start and release callbacks.
 */
package ui.keyboard;

public interface KeyboardListener {
    void setOnKeyListener(KeyboardConstants keyListener);

    void onStart();

    void onRelease();
}
