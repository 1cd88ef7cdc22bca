package app.ui.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * When exactly one dimension is exact, sizes the other so that content width over height equals
 * ratio.
 */
public abstract class AspectRatioView extends View {

    // The ratio of width/height.
    public float ratio;

    public final float getRatio() {
        return ratio;
    }

    @Override
    public final void onMeasure(int intSpecWidth, int intSpecHeight) {
        // Ratio of 0, invalid ratio or unspecified is doing no modification.
        if (ratio <= 0.f) {
            super.onMeasure(intSpecWidth, intSpecHeight);
            return;
        }

        int specModeWidth = MeasureSpec.getMode(intSpecWidth);
        int specModeHeight = MeasureSpec.getMode(intSpecHeight);

        // The ratio applies to the content box: padding is removed before the math and added back
        // after.
        int paddingWidth = getPaddingLeft() + getPaddingRight();
        int paddingHeight = getPaddingTop() + getPaddingBottom();

        int originalWidth = MeasureSpec.getSize(intSpecWidth) - paddingWidth;
        int originalHeight = MeasureSpec.getSize(intSpecHeight) - paddingHeight;

        // If both or neither are exact, the specs are left unchanged.
        if (specModeWidth == MeasureSpec.EXACTLY && specModeHeight != MeasureSpec.EXACTLY) {
            // Width is fixed; derive the height from the ratio.
            int resHeight = (int) ((float) originalWidth / ratio + 0.5f) + paddingHeight;
            // Example: width 300, ratio 1.5 and no padding give 300 / 1.5 + 0.5 = 200.5, truncated
            // to 200; adding 0.5 rounds to the nearest pixel.
            intSpecHeight = MeasureSpec.makeMeasureSpec(resHeight, MeasureSpec.EXACTLY);
        } else if (specModeWidth != MeasureSpec.EXACTLY && specModeHeight == MeasureSpec.EXACTLY) {
            // Height is fixed; derive the width from the ratio.
            int resWidth = (int) ((float) originalHeight * ratio + 0.5f) + paddingWidth;
            // Example: height 200 and ratio 1.5 give 200 * 1.5 + 0.5 = 300.5, truncated to 300.
            intSpecWidth = MeasureSpec.makeMeasureSpec(resWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(intSpecWidth, intSpecHeight);
    }

    public final void setRatio(float ratio) {
        // Skips the relayout when the ratio is unchanged.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    public AspectRatioView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
}
