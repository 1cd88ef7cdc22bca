// Stand-in for Google Mobile Ads AdError (b code, e message, c domain): the ads SDK is not served here.
package com.google.android.gms.internal.ads

open class Pb_2(@JvmField val b: Int, @JvmField val e: Any?, @JvmField val c: Any?) {
    override fun toString(): String = "code: $b, message: $e, domain: $c"
}
