package app.state;

import androidx.lifecycle.a0_2;

import kotlin.jvm.functions.Function0;

/**
 * Resolves the lazy owner and reads one of two values from it, chosen by whether kind is even.
 */
public final class LifecycleOwnerProvider extends  Ib.j_2 implements Function0 {
    public final int kind;
    public final wb.g_2 lazyOwner;

    public LifecycleOwnerProvider(wb.g_2 lazyVar, int value) {
        super(0);
        this.kind = value;
        this.lazyOwner = lazyVar;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Even kinds from 0 to 28 call r(); odd kinds, kinds above 28 and negative kinds take the
        // l() branch.
        return switch (kind) {
            // getValue() runs on every call, so the lazy owner is first resolved at invoke, not at
            // construction.
            case 0 -> ((a0_2) lazyOwner.getValue()).r();
            case 1 -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                // An owner that is not an androidx.lifecycle.j_2 gets the shared l0.a_2.b value
                // instead of an exception.
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
            case 2 -> ((a0_2) lazyOwner.getValue()).r();
            case 3 -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
            case 4 -> ((a0_2) lazyOwner.getValue()).r();
            case 5 -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
            case 6 -> ((a0_2) lazyOwner.getValue()).r();
            case 7 -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
            case 8 -> ((a0_2) lazyOwner.getValue()).r();
            case 9 -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
            case 10 -> ((a0_2) lazyOwner.getValue()).r();
            case 11 -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
            case 12 -> ((a0_2) lazyOwner.getValue()).r();
            case 13 -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
            case 14 -> ((a0_2) lazyOwner.getValue()).r();
            case 15 -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
            case 16 -> ((a0_2) lazyOwner.getValue()).r();
            case 17 -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
            case 18 -> ((a0_2) lazyOwner.getValue()).r();
            case 19 -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
            case 20 -> ((a0_2) lazyOwner.getValue()).r();
            case 21 -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
            case 22 -> ((a0_2) lazyOwner.getValue()).r();
            case 23 -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
            case 24 -> ((a0_2) lazyOwner.getValue()).r();
            case 25 -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
            case 26 -> ((a0_2) lazyOwner.getValue()).r();
            case 27 -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
            case 28 -> ((a0_2) lazyOwner.getValue()).r();
            // Catches 29 and above as well as negative kinds, behaving like the odd cases.
            default -> {
                a0_2 value = (a0_2) lazyOwner.getValue();
                yield value instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) value).l() : l0.a_2.b;
            }
        };
    }
}
