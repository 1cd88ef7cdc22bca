/*
 * Base for orientation sources that register this listener on each sensor in a subclass-supplied
 * list, let the subclass turn every event into the shared rotation matrix and quaternion, then
 * invoke an optional callback. Callers pair start() with stop(), and getAngles() only fills its
 * array between them, under lock.
 */
package orientation

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.Matrix

abstract class AbstractOrientationSensor(
    val sensorManager: SensorManager
) : SensorEventListener {

    val lock = Any()

    /**
     * Starts as the 4x4 identity, so getOrientation yields all-zero angles if read before any
     * event arrives.
     */
    val rotationMatrix: FloatArray = FloatArray(16).also {
        Matrix.setIdentityM(it, 0)
    }

    val rotation: Quaternion = Quaternion()

    var running = false

    var callback: (() -> Unit)? = null

    abstract val sensors: ArrayList<Sensor>

    abstract fun processEvent(event: SensorEvent)

    abstract fun reset()

    open fun computeAngles(angles: FloatArray) {
        // Treats the 16-element matrix as 4x4 and writes azimuth, pitch and roll in radians into
        // angles[0..2].
        SensorManager.getOrientation(rotationMatrix, angles)
    }

    // Angles are only filled in while the sensors are registered.
    fun getAngles(angles: FloatArray) {
        synchronized(lock) {
            if (running) {
                computeAngles(angles)
                angles[0] = angles[0]
                angles[1] = angles[1]
                angles[2] = angles[2]
            }
        }
    }

    fun readAngles(angles: FloatArray) = getAngles(angles)

    fun start() {
        for (ds in sensors) {
            sensorManager.registerListener(this, ds, SensorManager.SENSOR_DELAY_GAME)
        }
        // running turns true only after the registration loop finishes, so getAngles leaves angles
        // untouched until then.
        running = true
    }

    fun stop() {
        for (ds in sensors) {
            sensorManager.unregisterListener(this, ds)
        }
        running = false
    }

    final override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    /**
     * State is updated by the subclass first, so the callback always sees this event's result.
     */
    final override fun onSensorChanged(event: SensorEvent) {
        processEvent(event)
        callback?.invoke()
    }
}
