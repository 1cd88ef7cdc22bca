/*
 * Orientation source backed by the default rotation-vector sensor, where each rotation-vector
 * event sets both the shared 4x4 rotation matrix and the shared quaternion.
 */
package orientation

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager

class RotationVectorSensor(sensorManager: SensorManager) : AbstractOrientationSensor(sensorManager) {

    val quaternion = floatArrayOf(0f, 0f, 0f, 0f)

    override val sensors: ArrayList<Sensor>

    init {
        val list = ArrayList<Sensor>(1)
        list.add(sensorManager.getDefaultSensor(TYPE_ROTATION_VECTOR[0]))
        sensors = ArrayList(list)
    }

    override fun reset() {
        // Only the scratch buffer is cleared; rotationMatrix and rotation keep their last values.
        quaternion.fill(0f)
    }

    override fun processEvent(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
            SensorManager.getQuaternionFromVector(quaternion, event.values)
            // getQuaternionFromVector yields (w, x, y, z)
            rotation.values[0] = quaternion[1]
            rotation.values[1] = quaternion[2]
            rotation.values[2] = quaternion[3]
            rotation.values[3] = -quaternion[0]
        }
    }

    companion object {
        val TYPE_ROTATION_VECTOR = intArrayOf(Sensor.TYPE_ROTATION_VECTOR)
    }
}
