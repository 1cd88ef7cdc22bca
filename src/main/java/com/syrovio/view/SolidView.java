/*
 * Paints its whole area in one colour and, when the stroke width is positive, a light grey outline
 * on top. The two setters only store their value and invalidate, so the next onDraw reads both
 * fields. The two Paint objects are built once and reused on every draw; the fill paint takes the
 * current colour on each pass.
 */
package com.syrovio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view filled with one colour (colour swatches, plain keyboard backgrounds). A non-zero
 * strokeWidth draws an outline of that width, in grey, inside the bounds.
 */
public class SolidView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private float strokeWidth;

    public SolidView(Context context) {
        this(context, null);
    }

    public SolidView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.LTGRAY);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setColor(color);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), fillPaint);
        if (strokeWidth > 0f) {
            strokePaint.setStrokeWidth(strokeWidth);
            // A stroke is centred on the edge it follows, so insetting the rectangle by half the
            // width keeps the whole line inside the view: a width of 4 insets every side by 2.
            float half = strokeWidth / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, strokePaint);
        }
    }
}
