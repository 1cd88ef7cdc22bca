/*
 * Maps an integer index to a scaled ArtTransform. Three shared instances differ only in their step
 * field, and invoke picks its branch from that field.
 */
package app.anim;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import quavovan.ArtTransform;

/**
 * Extends the Kotlin Lambda base with arity 1, so the object can be passed where a one-argument
 * Kotlin function is expected.
 */
public final class StepInterpolator extends Lambda<ArtTransform> implements Function1<Integer, ArtTransform> {
    public static final StepInterpolator firstStep = new StepInterpolator(1, 0);
    public static final StepInterpolator secondStep = new StepInterpolator(1, 1);
    public static final StepInterpolator thirdStep = new StepInterpolator(1, 2);
    public final int step;

    public StepInterpolator(int arity, int step) {
        super(arity);
        this.step = step;
    }

    @Override // kotlin.jvm.functions.Function1
    public final ArtTransform invoke(Integer obj) {
        // Any step other than 0 or 1 takes the default branch. Each branch uses (n + 1) * 0.03 for
        // both arguments; for example, n = 4 gives 0.15 and 0.15.
        switch (this.step) {
            case 0:
                int intValue = ((Number) obj).intValue() + 1;
                return new ArtTransform(intValue * 0.03f, intValue * 0.03f);
            case 1:
                int intValue2 = ((Number) obj).intValue() + 1;
                return new ArtTransform(intValue2 * 0.03f, intValue2 * 0.03f);
            default:
                int intValue3 = ((Number) obj).intValue() + 1;
                return new ArtTransform(intValue3 * 0.03f, intValue3 * 0.03f);
        }
    }
}
