package keyboard.ui;

import android.graphics.Canvas;
import android.view.View;

/**
 * Represents a single visual overlay that can be
 * managed and rendered by the keyboard overlay system.
 */
public abstract class Overlay {

    public OverlayView container;
    public boolean enabled;
    public boolean hasSize;

    public void updateSize(int width, int height, int[] sides) {
        // Needs both dimensions positive; the sides array is ignored here.
        hasSize = width > 0 && height > 0;
    }

    public final void invalidateView() {
        View view = container;
        // A no-op until the overlay is attached to a container.
        if (view != null) {
            view.invalidate();
        }

    }

    public final boolean isActive() {
        return enabled && hasSize;
    }


    public void run() {
        invalidateView();
    }

    public abstract void draw(Canvas canvas);

    public abstract void recycle();
}
