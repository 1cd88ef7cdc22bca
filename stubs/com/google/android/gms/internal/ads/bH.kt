// Stand-in for Google Mobile Ads VideoOptions (a startMuted, b customControlsRequested, c clickToExpandRequested).
package com.google.android.gms.internal.ads

class bH {
    @JvmField var a: Boolean = true
    @JvmField var b: Boolean = false
    @JvmField var c: Boolean = false
}
