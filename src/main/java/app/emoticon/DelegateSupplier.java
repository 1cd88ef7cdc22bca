package app.emoticon;

import functional.LambdaBase;

import androidx.activity.k_2;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of one of three owner calls, chosen by switchIndex, which is fixed for the
 * instance.
 */
public final class DelegateSupplier extends LambdaBase implements Function0 {
    public final int switchIndex;
    public final k_2 owner;

    public DelegateSupplier(k_2 owner, int switchIndex) {
        super(0);
        this.switchIndex = switchIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Indices 0, 1 and 2 call k, r and l. From 3 through 28 the calls cycle r, l, k by index
        // mod 3, so 10 calls l. Any other index, negatives included, calls k.
        switch (switchIndex) {
            case 0:
                return owner.k();
            case 1:
                return owner.r();
            case 2:
                return owner.l();
            case 3:
                return owner.r();
            case 4:
                return owner.l();
            case 5:
                return owner.k();
            case 6:
                return owner.r();
            case 7:
                return owner.l();
            case 8:
                return owner.k();
            case 9:
                return owner.r();
            case 10:
                return owner.l();
            case 11:
                return owner.k();
            case 12:
                return owner.r();
            case 13:
                return owner.l();
            case 14:
                return owner.k();
            case 15:
                return owner.r();
            case 16:
                return owner.l();
            case 17:
                return owner.k();
            case 18:
                return owner.r();
            case 19:
                return owner.l();
            case 20:
                return owner.k();
            case 21:
                return owner.r();
            case 22:
                return owner.l();
            case 23:
                return owner.k();
            case 24:
                return owner.r();
            case 25:
                return owner.l();
            case 26:
                return owner.k();
            case 27:
                return owner.r();
            case 28:
                return owner.l();
            default:
                return owner.k();
        }
    }
}
