// Stand-in for Google Mobile Ads NativeAdOptions and its Builder (a, c flags, b and d choices, e VideoOptions).
package I8

import com.google.android.gms.internal.ads.bH

class d_2() {
    @JvmField var a: Boolean = false
    @JvmField var b: Int = 0
    @JvmField var c: Boolean = false
    @JvmField var d: Int = 1
    @JvmField var e: bH? = null

    /** The options built from [builder]. */
    constructor(builder: d_2) : this() {
        a = builder.a
        b = builder.b
        c = builder.c
        d = builder.d
        e = builder.e
    }
}
