/*
 * A table from GradientDrawable.Orientation ordinals to the small ints 1–8, filled once when the
 * class loads. A switch can branch on these ints.
 */
package app.util;

import android.graphics.drawable.GradientDrawable;

public abstract class GradientOrientationMap {
    public static final int[] $SwitchMap$android$graphics$drawable$GradientDrawable$Orientation;

    static {
        // Sized by values().length, so every ordinal on the running platform indexes in range.
        // Slots never assigned keep 0.
        int[] is = new int[GradientDrawable.Orientation.values().length];
        try {
            // Each assignment has its own try, so a constant missing at runtime only skips its own
            // slot. It does not abort the rest.
            is[GradientDrawable.Orientation.TOP_BOTTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[GradientDrawable.Orientation.TR_BL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[GradientDrawable.Orientation.RIGHT_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[GradientDrawable.Orientation.BR_TL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[GradientDrawable.Orientation.BOTTOM_TOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[GradientDrawable.Orientation.BL_TR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[GradientDrawable.Orientation.LEFT_RIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[GradientDrawable.Orientation.TL_BR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Published only after all eight assignments, so readers of the field see a filled table.
        $SwitchMap$android$graphics$drawable$GradientDrawable$Orientation = is;
    }
}
