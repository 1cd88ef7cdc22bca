// Stand-in for the Google Mobile Ads mediation listener adapter (e the mediation callback binder).
package com.google.android.gms.internal.ads

import F8.j_2

class Ns(@JvmField val e: Any?) : j_2
