/*
 * Draws a filled capsule of one radius between position and target, built by the reusable path
 * builder. Colour, size and an optional shadow come from the typed array.
 */
package keyboard.ui;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class ShadowedTrail extends Overlay {

    public final Paint paint;
    public final CodecAdapter pathBuilder;
    public final float radius;
    public final int[] position;
    public final int[] target;
    public boolean active;

    public ShadowedTrail(TypedArray a) {
        this.position = new int[2];
        this.target = new int[2];
        this.pathBuilder = new CodecAdapter(0);
        this.paint = new Paint();
        int color = a.getColor(57, 0);
        float dimension = a.getDimension(59, 0.0f) / 2.0f;
        float radiusPercent = a.getInt(56, 100);
        int value = a.getInt(58, 0);

        // The radius is half the dimension scaled by the percent, for example 20 and 50 give 5. A
        // positive shadow value scales the same half-dimension for the blur, for example 25 gives
        // 2.5.
        this.radius = dimension * (radiusPercent / 100.0f);
        if (value > 0) {
            this.paint.setShadowLayer(dimension * (value / 100.0f), 0.0f, 0.0f, color);
        }

        this.paint.setColor(color);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Both the base overlay's enabled-and-sized check and this trail's own active flag must
        // hold.
        if (isActive() && active) {
            int[] iArr = this.position;
            float f = iArr[0];
            float f2 = iArr[1];
            int[] iArr2 = this.target;
            float f3 = iArr2[0];
            float f4 = iArr2[1];
            canvas.drawPath(pathBuilder.buildShadowPath(f, f2, this.radius, f3, f4, this.radius), this.paint);
        }
    }

    @Override
    public final void recycle() {
    }
}
