/*
 * Static one-line wrappers over WindowInsets.Builder, Window, AccessibilityNodeInfo and
 * CoordinatorLayout calls. A caller starts a builder, either empty or copied from existing insets,
 * applies the inset types it wants through the apply methods, then builds. Setters only replace
 * the type they name.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class PlatformHelper {

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets inset) {
        builder.setSystemGestureInsets(inset);
    }

    public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets inset) {
        builder.setMandatorySystemGestureInsets(inset);
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets inset) {
        builder.setTappableElementInsets(inset);
    }

    public static WindowInsets.Builder createInsetsBuilder() {
        // Starts with no insets of any type, so unset types stay empty in the built result.
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createInsetsBuilderFrom(WindowInsets insets) {
        // Copies every inset type from insets. The apply calls that follow override only the types
        // they set.
        return new WindowInsets.Builder(insets);
    }

    public static void disableNavigationBarContrast(Window window) {
        // false stops the system from adding its own contrast scrim behind a transparent
        // navigation bar.
        window.setNavigationBarContrastEnforced(false);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets inset) {
        builder.setSystemWindowInsets(inset);
    }

    public static void markAsTextEntryKey(AccessibilityNodeInfo nodeInfo) {
        // Flags the node as a key on a text-entry keyboard, which changes how accessibility
        // services announce and activate it.
        nodeInfo.setTextEntryKey(true);
    }

    public static void saveStyleableAttributeData(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray array) {
        // Records which attribute values came from the AttributeSet or styles, for view
        // inspection. The fixed number fills the defStyleAttr slot, and defStyleRes is 0.
        layout.saveAttributeDataForStyleable(context, attrs, attributeSet, array, 2130968947, 0);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets stableInsets) {
        builder.setStableInsets(stableInsets);
    }
}
