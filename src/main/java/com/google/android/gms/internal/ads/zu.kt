package com.google.android.gms.internal.ads

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.content.res.Configuration
import app.util.clampToUnit
import orientation.AbstractOrientationSensor
import orientation.AccelerometerTiltSensor
import orientation.GameRotationSensor
import orientation.GyroscopeSensor
import orientation.MagneticOrientationSensor
import orientation.RotationVectorSensor
import orientation.SensorFusion

/**
 * Device tilt for the parallax view. [e_2] is the orientation sensor (started and stopped by the
 * renderer); [a] gives the tilt on x and y, each in -1..1.
 */
class zu(context: Context, val kind: Int) {
    @JvmField
    val e_2: Any

    private val orientation: Int = context.resources.configuration.orientation
    private val angles = FloatArray(3)
    private val tilt = FloatArray(2)

    init {
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensorTypes = manager.getSensorList(Sensor.TYPE_ALL).map { it.type }
        // The same choice of source as SensorDevice: the best one the available sensors allow.
        e_2 = if (SensorFusion.SENSOR_TYPES.all { it in sensorTypes }) {
            SensorFusion(manager)
        } else if (RotationVectorSensor.TYPE_ROTATION_VECTOR[0] in sensorTypes) {
            RotationVectorSensor(manager)
        } else if (GyroscopeSensor.SENSOR_TYPES[0] in sensorTypes) {
            GyroscopeSensor(manager)
        } else if (GameRotationSensor.SENSOR_TYPES.all { it in sensorTypes }) {
            GameRotationSensor(manager)
        } else if (MagneticOrientationSensor.SENSOR_TYPES.all { it in sensorTypes }) {
            MagneticOrientationSensor(manager)
        } else {
            AccelerometerTiltSensor(manager)
        }
    }

    fun a(): FloatArray {
        (e_2 as AbstractOrientationSensor).getAngles(angles)
        // In portrait the roll drives x and the pitch drives y (as SensorDevice does).
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            tilt[0] = clampToUnit(angles[2])
            tilt[1] = clampToUnit(angles[1])
        } else {
            tilt[0] = clampToUnit(angles[1])
            tilt[1] = clampToUnit(angles[2])
        }
        return tilt
    }
}
