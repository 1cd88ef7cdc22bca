/*
 * Hosts overlays on top of a RelativeLayout. It draws every overlay in list order, offset by
 * location, and recycles each one when the view is detached.
 */
package keyboard.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * A custom view used to host and manage overlays on top of the keyboard.
 */
public final class OverlayView extends RelativeLayout {

    public final int[] location;
    public final ArrayList overlays;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.location = new int[2];
        this.overlays = new ArrayList();
        // Layouts skip onDraw by default; this turns drawing back on so the overlays are painted.
        this.setWillNotDraw(false);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        int size = overlays.size();
        for (int i = 0; i < size; i++) {
            ((Overlay) overlays.get(i)).recycle();
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int x = this.location[0];
        final int y = this.location[1];
        canvas.translate((float) x, (float) y);
        int size = overlays.size();
        for (int i = 0; i < size; i++) {
            ((Overlay) overlays.get(i)).draw(canvas);
        }

        // Undoes the translation so the canvas is back in view coordinates after the overlays are
        // drawn.
        canvas.translate((float) (-x), (float) (-y));
    }

    public void setHardwareAcceleratedDrawingEnabled(boolean enabled) {
        // Switches to a hardware layer with SRC_OVER blending. Passing false leaves the current
        // layer type unchanged.
        if (enabled) {
            final Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            this.setLayerType(2, paint);
        }

    }
}
