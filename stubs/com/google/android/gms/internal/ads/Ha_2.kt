// Stand-in for the Google Mobile Ads mediation callback (c ad closed, q ad opened): logs only.
package com.google.android.gms.internal.ads

import android.util.Log

class Ha_2 {
    fun c() {
        Log.d("Ads", "Mediation ad closed.")
    }

    fun q() {
        Log.d("Ads", "Mediation ad opened.")
    }
}
