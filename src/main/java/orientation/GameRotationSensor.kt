/*
 * Builds the inherited rotation from the gravity and magnetic-field sensors. Each event updates
 * its own stored vector, and then every event recomputes the rotation matrix from the latest pair.
 * Until both sensors have reported, one of the two inputs is still all zeros.
 */
package orientation

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import java.util.ArrayList

class GameRotationSensor(sensorManager: SensorManager) : AbstractOrientationSensor(sensorManager) {
    companion object {
        val SENSOR_TYPES = intArrayOf(Sensor.TYPE_GRAVITY, Sensor.TYPE_MAGNETIC_FIELD)
    }

    private val geomagnetic = FloatArray(3)
    private val gravity = FloatArray(3)
    private val rotationMatrix3 = FloatArray(16)
    override val sensors: ArrayList<Sensor> = (SENSOR_TYPES.mapTo(ArrayList(SENSOR_TYPES.size)) { type ->
        sensorManager.getDefaultSensor(type)
    })


    override fun processEvent(event: SensorEvent) {
        val sensor = event.sensor
        if (sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, geomagnetic.size)
        } else if (sensor.type == Sensor.TYPE_GRAVITY) {
            System.arraycopy(event.values, 0, gravity, 0, gravity.size)
        }
        // rotationMatrix3 receives the inclination matrix and is only written here and cleared by
        // reset; events of any type reach this call.
        SensorManager.getRotationMatrix(rotationMatrix, rotationMatrix3, gravity, geomagnetic)
        rotation.setFromMatrix(rotationMatrix)
    }

    override fun reset() {
        geomagnetic.fill(0f)
        gravity.fill(0f)
        rotationMatrix3.fill(0f)
    }
}
