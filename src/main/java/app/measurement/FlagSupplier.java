/*
 * Ten ValueSupplier singletons, told apart by kind, that each fetch one value through the
 * measurement library's holder objects. FlagCache calls them as fallbackSupplier.
 */
package app.measurement;

import android.os.Looper;

import com.google.android.gms.internal.measurement.A3_2;
import com.google.android.gms.internal.measurement.E3_2;
import com.google.android.gms.internal.measurement.F3_2;
import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.H3_2;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.y3_2;

import java.util.List;

public final class FlagSupplier implements ValueSupplier {
    public final int kind;
    public static final FlagSupplier LONG_FLAG = new FlagSupplier(0);
    public static final FlagSupplier BOOL_FLAG_1 = new FlagSupplier(1);
    public static final FlagSupplier BOOL_FLAG_2 = new FlagSupplier(2);
    public static final FlagSupplier BOOL_FLAG_3 = new FlagSupplier(3);
    public static final FlagSupplier BOOL_FLAG_4 = new FlagSupplier(4);
    public static final FlagSupplier BOOL_FLAG_5 = new FlagSupplier(5);
    public static final FlagSupplier BOOL_FLAG_6 = new FlagSupplier(6);
    public static final FlagSupplier BOOL_FLAG_7 = new FlagSupplier(7);
    public static final FlagSupplier BOOL_FLAG_8 = new FlagSupplier(8);
    /**
     * Kind 9, and any kind above 8, reach the default branch in get.
     */
    public static final FlagSupplier INT_FLAG = new FlagSupplier(9);

    public FlagSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * Returns true only on the thread that owns the main Looper; a thread with no Looper gets null
     * from myLooper, so it returns false.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public final Object get() {
        // Each case first reads FlagRegistry.flags, a non-constant static field, which makes the
        // JVM initialize FlagRegistry before the lookup. It then calls a() on one holder and
        // returns a() from another.
        switch (this.kind) {
            case 0:
                List list = FlagRegistry.flags;
                y3_2.e.a();
                return A3_2.D.a();
            case 1:
                List list2 = FlagRegistry.flags;
                F3_2.e.a();
                return H3_2.d.a();
            case 2:
                List list3 = FlagRegistry.flags;
                F3_2.e.a();
                return H3_2.b.a();
            case 3:
                List list4 = FlagRegistry.flags;
                F3_2.e.a();
                return H3_2.f.a();
            case 4:
                List list5 = FlagRegistry.flags;
                F3_2.e.a();
                return H3_2.e.a();
            case 5:
                List list6 = FlagRegistry.flags;
                c4_2.e.a();
                return e4_2.a.a();
            case 6:
                List list7 = FlagRegistry.flags;
                E3_2.e.a();
                return G3_2.a.a();
            case 7:
                List list8 = FlagRegistry.flags;
                i4_2.e.a();
                return k4_2.a.a();
            case 8:
                List list9 = FlagRegistry.flags;
                c4_2.e.a();
                return e4_2.b.a();
            default:
                List list10 = FlagRegistry.flags;
                y3_2.e.a();
                // The Long is narrowed to int, so values outside the int range wrap; for example,
                // 4294967297L becomes 1.
                return (int) ((Long) A3_2.K.a()).longValue();
        }
    }
}
