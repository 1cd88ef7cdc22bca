/*
 * Estimates device tilt from the accelerometer alone. Each reading is smoothed by a LowPassFilter,
 * scaled to units of g, and turned into the inherited rotation matrix and rotation. computeAngles
 * derives three angles from the same stored gravity vector.
 */
package orientation

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import java.util.ArrayList

class AccelerometerTiltSensor(sensorManager: SensorManager) : AbstractOrientationSensor(sensorManager) {
    companion object {
        val SENSOR_TYPES = intArrayOf(Sensor.TYPE_ACCELEROMETER)
    }

    private val gravity = FloatArray(3)
    private val filter = LowPassFilter()
    override val sensors: ArrayList<Sensor> = (SENSOR_TYPES.mapTo(ArrayList(SENSOR_TYPES.size)) { type ->
        sensorManager.getDefaultSensor(type)
    })


    override fun processEvent(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val filtered = filter.filter(event.values)
            System.arraycopy(filtered, 0, gravity, 0, gravity.size)
            // Dividing by standard gravity makes a device at rest read about 1 on the axis facing
            // up, once the filter has warmed up.
            gravity[0] /= SensorManager.GRAVITY_EARTH
            gravity[1] /= SensorManager.GRAVITY_EARTH
            gravity[2] /= SensorManager.GRAVITY_EARTH
            val q = floatArrayOf(gravity[0], gravity[1], gravity[2], 0.0f, 0.0f)
            SensorManager.getRotationMatrixFromVector(rotationMatrix, q)
            rotation.setFromMatrix(rotationMatrix)
        }
    }

    override fun computeAngles(angles: FloatArray) {
        // The degree conversion and toRadians cancel, so each angle is the negated atan2 in
        // radians. For example, gravity (0, 1, 0) gives 0 here and -π/2 for angles[1].
        angles[0] = Math.toRadians(-(180.0 * Math.atan2(gravity[0].toDouble(), gravity[1].toDouble()) / Math.PI)).toFloat()
        angles[1] = Math.toRadians(-(180.0 * Math.atan2(gravity[1].toDouble(), gravity[2].toDouble()) / Math.PI)).toFloat()
        angles[2] = Math.toRadians(-(180.0 * Math.atan2(gravity[0].toDouble(), gravity[2].toDouble()) / Math.PI)).toFloat()
    }

    override fun reset() {
        // Zeroing startTime and count makes the next filter call restart its timing and its
        // warm-up count.
        filter.startTime = 0.0f
        filter.currentTime = 0.0f
        filter.count = 0
        filter.alpha = 0.0f
        for (i in gravity.indices) {
            gravity[i] = 0.0f
        }
    }
}
