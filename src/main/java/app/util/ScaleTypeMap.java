/*
 * A table from ImageView.ScaleType ordinals to 1–3 for the three centred or fit scale types,
 * filled once at class load. Every other scale type maps to 0.
 */
package app.util;

import android.widget.ImageView;

public abstract class ScaleTypeMap {
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

    static {
        // Sized by values().length, so any ordinal is a valid index. Unlisted types read 0.
        int[] is = new int[ImageView.ScaleType.values().length];
        try {
            // A NoSuchFieldError for a constant missing at runtime skips only this entry.
            is[ImageView.ScaleType.CENTER_CROP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ImageView.ScaleType.FIT_CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$widget$ImageView$ScaleType = is;
    }
}
