/*
 * A SpacerKey with a given position and size, used as a divider in the more-keys layout.
 */
package ui.keyboard;

import keyboard.ui.KeyboardParams;

public final class ShiftedKey extends SpacerKey {
    public ShiftedKey(KeyboardParams state, int x, int y, int w, int h) {
        super(state, x, y, w, h);
    }
}
