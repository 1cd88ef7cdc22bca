/*
 * Derives the inherited rotation from accelerometer and magnetometer readings. Accelerometer
 * values pass through a LowPassFilter first, while magnetic values are stored as they arrive, and
 * every event recomputes the rotation matrix from the latest of each. Because a new filter returns
 * zeros for its first five samples, the accelerometer input starts at zero.
 */
package orientation

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import java.util.ArrayList

class MagneticOrientationSensor(sensorManager: SensorManager) : AbstractOrientationSensor(sensorManager) {
    companion object {
        val SENSOR_TYPES = intArrayOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD)
    }

    private val magneticValues = FloatArray(3)
    private val accelValues = FloatArray(3)
    private val rotationMatrix2 = FloatArray(16)
    private val filter = LowPassFilter()
    override val sensors: ArrayList<Sensor> = (SENSOR_TYPES.mapTo(ArrayList(SENSOR_TYPES.size)) { type ->
        sensorManager.getDefaultSensor(type)
    })


    override fun processEvent(event: SensorEvent) {
        val sensor = event.sensor
        if (sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magneticValues, 0, magneticValues.size)
        } else if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val filtered = filter.filter(event.values)
            System.arraycopy(filtered, 0, accelValues, 0, accelValues.size)
        }
        SensorManager.getRotationMatrix(rotationMatrix, rotationMatrix2, accelValues, magneticValues)
        rotation.setFromMatrix(rotationMatrix)
    }

    override fun reset() {
        // Clearing the filter's timing and count makes it repeat its five-sample warm-up after a
        // reset.
        filter.startTime = 0.0f
        filter.currentTime = 0.0f
        filter.count = 0
        filter.alpha = 0.0f
        magneticValues.fill(0f)
        accelValues.fill(0f)
        rotationMatrix2.fill(0f)
    }
}
