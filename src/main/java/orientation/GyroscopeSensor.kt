/*
 * Tracks orientation by integrating gyroscope rates. Each reading after the first turns angular
 * speed and elapsed time into a small rotation quaternion, composes it into the inherited
 * rotation, and writes the matching rotation matrix under the shared lock. The quaternions keep
 * the scalar part negated at index 3, so a copy with that sign flipped back is what reaches the
 * matrix.
 */
package orientation

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import java.util.ArrayList
import kotlin.math.cos
import kotlin.math.sin

class GyroscopeSensor(sensorManager: SensorManager) : AbstractOrientationSensor(sensorManager) {
    companion object {
        val SENSOR_TYPES = intArrayOf(Sensor.TYPE_GYROSCOPE)
    }

    private val deltaRotation = Quaternion()
    private var lastTimestamp = 0L
    private val currentRotation = Quaternion()
    override val sensors: ArrayList<Sensor> = (SENSOR_TYPES.mapTo(ArrayList(SENSOR_TYPES.size)) { type ->
        sensorManager.getDefaultSensor(type)
    })


    override fun processEvent(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
            // The first event only records its timestamp, because there is no interval yet; reset
            // sets it back to 0 so integration restarts.
            if (lastTimestamp != 0L) {
                val dT = (event.timestamp - lastTimestamp) * 1.0E-9f
                val values = event.values
                var axisX = values[0]
                var axisY = values[1]
                var axisZ = values[2]
                val omegaMagnitude = Math.sqrt((axisX * axisX + axisY * axisY + axisZ * axisZ).toDouble())
                // Below 0.1 rad/s the raw rates are used as the axis without being normalised.
                if (omegaMagnitude > 0.1) {
                    val scale = omegaMagnitude.toFloat()
                    axisX /= scale
                    axisY /= scale
                    axisZ /= scale
                }
                // This is half the turned angle, e.g. 2 rad/s over 0.01 s gives 0.01, so sin is
                // about 0.01 and cos about 0.99995.
                val thetaOverTwo: Double = omegaMagnitude * dT / 2.0
                val sinThetaOverTwo = sin(thetaOverTwo)
                val cosThetaOverTwo = cos(thetaOverTwo)

                val rq = deltaRotation.values
                rq[0] = (sinThetaOverTwo * axisX).toFloat()
                rq[1] = (sinThetaOverTwo * axisY).toFloat()
                rq[2] = (sinThetaOverTwo * axisZ).toFloat()
                rq[3] = cosThetaOverTwo.toFloat() * -1.0f

                deltaRotation.multiply(rotation, rotation)
                currentRotation.copyFrom(rotation)
                currentRotation.values[3] *= -1.0f

                synchronized(lock) {
                    SensorManager.getRotationMatrixFromVector(rotationMatrix, currentRotation.values)
                }
            }
            lastTimestamp = event.timestamp
        }
    }

    override fun reset() {
        deltaRotation.reset()
        lastTimestamp = 0L
        currentRotation.reset()
    }
}
