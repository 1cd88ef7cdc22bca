package core

/** The device tilt provider under the name the panorama renderer gives it. */
typealias TiltTracker = com.google.android.gms.internal.ads.zu
