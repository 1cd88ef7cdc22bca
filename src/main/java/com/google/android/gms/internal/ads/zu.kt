package com.google.android.gms.internal.ads

import android.content.Context
import android.content.res.Configuration
import app.util.clampToUnit
import orientation.AbstractOrientationSensor
import ragdoll.SensorDevice

/**
 * Device tilt for the parallax and panorama views (`core.TiltTracker` to the panorama renderer).
 * [sensor] (also [source]) is the orientation sensor, started and stopped by the renderer; [readTilt] gives
 * the tilt on x and y, each in -1..1.
 */
class zu(context: Context, val kind: Int) {
    @JvmField
    val sensor: Any
    val source: Any get() = sensor

    /** The screen orientation when made (1 portrait): which angle drives which axis. */
    val mode: Int = context.resources.configuration.orientation
    val angles = FloatArray(3)
    val tilt = FloatArray(2)

    init {
        // The same orientation source as the ragdoll's SensorDevice: the best one the available sensors allow.
        sensor = SensorDevice(context).sensor
    }

    fun readTilt(): FloatArray {
        (sensor as AbstractOrientationSensor).getAngles(angles)
        // In portrait the roll drives x and the pitch drives y (as SensorDevice does).
        if (mode == Configuration.ORIENTATION_PORTRAIT) {
            tilt[0] = clampToUnit(angles[2])
            tilt[1] = clampToUnit(angles[1])
        } else {
            tilt[0] = clampToUnit(angles[1])
            tilt[1] = clampToUnit(angles[2])
        }
        return tilt
    }
}
