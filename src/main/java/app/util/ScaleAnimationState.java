/*
 * Holds bounds and randomised starting values for something moving inside a screen-sized area. On
 * construction it derives clamp ranges from half the item's size, off-screen edges one half-size
 * beyond the area, a movement step, density-scaled random offsets and a random target point inside
 * the clamp range. For example, with width 100 and screenMinEdge 1080, clampMinX is 50 and
 * clampMaxX is 1030, so targetX lands in 50–1029.
 */
package app.util;

import android.content.res.Resources;

import kotlin.random.Random;
import kotlin.ranges.RangesKt;

public final class ScaleAnimationState {
    public final float maxOffsetX;
    public final float maxOffsetY;
    public final float clampMinX;
    public final float clampMinY;
    public final long durationMillis;
    public long startTime;
    public float targetX;
    public float targetY;
    public float offsetX;
    public float offsetY;
    public final int stepSize;

    public  final float rightEdge;
    public  final float bottomEdge;
    public  final float leftEdge;
    public  final float topEdge;
    public  final float clampMaxY;
    public  final float clampMaxX;

    public ScaleAnimationState(float width, float height, float maxOffset, float maxOffsetYVal, int screenMinEdge, int screenMaxEdge) {
        maxOffsetX = maxOffset;
        maxOffsetY = maxOffsetYVal;
        clampMinX = width / 2f;
        // The floor of clampMinX + 1 keeps the range positive for nextInt. With width 2000 on a
        // 1080 edge, 1080 − 1000 = 80 is lifted to 1001, which gives a range of 1.
        clampMaxX = RangesKt.coerceAtLeast(screenMinEdge - clampMinX,(clampMinX + 1));
        clampMinY = height / 2f;
        clampMaxY = RangesKt.coerceAtLeast(screenMaxEdge - clampMinY,(clampMinY + 1));
        leftEdge = -width / 2f;
        // Example: width 100 on a 1080 edge gives leftEdge −50 and rightEdge 1130. Both lie one
        // half-width outside the area.
        rightEdge = RangesKt.coerceAtLeast(screenMinEdge + clampMinX,(leftEdge + 1));
        topEdge = -height / 2f;
        bottomEdge = RangesKt.coerceAtLeast(screenMaxEdge + clampMinY,(topEdge + 1));
        durationMillis = 1000L;
        int minDim = Math.min(screenMinEdge, screenMaxEdge);
        // Edges under 10 are raised to 10, which still gives stepSize 0. A 1080 edge gives 10.
        if (minDim < 10) minDim = 10;
        stepSize = minDim / 100;
        offsetX = randomOffsetX();
        offsetY = randomOffsetY();
        Random random = Random.Default;
        // The float range is truncated to int, so fractional half-sizes drop their remainder
        // before the random pick.
        targetX = clampMinX + random.nextInt((int) (clampMaxX - clampMinX));
        targetY = clampMinY + random.nextInt((int) (clampMaxY - clampMinY));
    }

    public final float randomOffsetX() {
        // nextInt(300, 1000) yields 300–999, so progress runs from 0.3 to 0.999 of the maximum
        // offset.
        float progress = Random.Default.nextInt(300, 1000) / 1000f;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Example: maxOffsetX 20 at density 2.0 with progress 0.5 gives 20 px.
        return maxOffsetX * density * progress;
    }

    public final float randomOffsetY() {
        float progress = Random.Default.nextInt(300, 1000) / 1000f;
        float density = Resources.getSystem().getDisplayMetrics().density;
        return maxOffsetY * density * progress;
    }
}
