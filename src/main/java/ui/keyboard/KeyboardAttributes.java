/*
 * Reads seven layout settings from a TypedArray at fixed indices. Each falls back to false or 0
 * when its attribute is absent.
 */
package ui.keyboard;

import android.content.res.TypedArray;

public final class KeyboardAttributes {
    public final boolean enabled;
    public final int mode;
    public final int size;
    public final int gravity;
    public final int columns;
    public final int rows;
    public final int padding;

    public KeyboardAttributes(TypedArray array) {
        this.enabled = array.getBoolean(45, false);
        this.mode = array.getInt(62, 0);
        // Only this value goes through getDimensionPixelSize, so it is converted to pixels;
        // padding is read as a plain int.
        this.size = array.getDimensionPixelSize(61, 0);
        this.gravity = array.getInt(60, 0);
        this.columns = array.getInt(44, 0);
        this.rows = array.getInt(43, 0);
        this.padding = array.getInt(52, 0);
    }
}
