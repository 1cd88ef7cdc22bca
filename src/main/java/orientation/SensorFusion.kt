/*
 * Fuses gyroscope integration with the game rotation vector. Gyroscope events integrate into
 * fusedQuat, while rotation-vector events refresh the reference accelQuat, and the first of them
 * seeds fusedQuat. After each gyroscope step the two are compared by dot product: close agreement
 * pulls the estimate part way toward the reference by slerp, otherwise the gyroscope estimate is
 * published. A long run of wide disagreement while turning slowly snaps the estimate to the
 * reference. Every published quaternion goes through applyQuaternion, which writes the inherited
 * rotation matrix under the lock.
 */
package orientation

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class SensorFusion(sensorManager: SensorManager) : AbstractOrientationSensor(sensorManager) {
    companion object {
        val SENSOR_TYPES = intArrayOf(Sensor.TYPE_GYROSCOPE, Sensor.TYPE_GAME_ROTATION_VECTOR)
    }

    private val deltaQuat = Quaternion()
    private val fusedQuat = Quaternion()
    private val accelQuat = Quaternion()
    private var lastTimestamp = 0L
    private var omegaMagnitude = 0.0
    private var initialized = false
    private var stableCount = 0
    private val rotationVector = FloatArray(4)
    private val outputQuat = Quaternion()
    private val slerpQuat = Quaternion()
    override val sensors: ArrayList<Sensor> = (SENSOR_TYPES.mapTo(ArrayList(SENSOR_TYPES.size)) { type ->
        sensorManager.getDefaultSensor(type)
    })


    override fun processEvent(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_GAME_ROTATION_VECTOR) {
            SensorManager.getQuaternionFromVector(rotationVector, event.values)
            // getQuaternionFromVector puts w first; this reorders it to x, y, z, with the scalar
            // negated at index 3 to match the integrated quaternions.
            accelQuat.values[0] = rotationVector[1]
            accelQuat.values[1] = rotationVector[2]
            accelQuat.values[2] = rotationVector[3]
            accelQuat.values[3] = -rotationVector[0]
            if (!initialized) {
                fusedQuat.copyFrom(accelQuat)
                initialized = true
            }
        } else if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
            if (lastTimestamp != 0L) {
                val dT = (event.timestamp - lastTimestamp) * 1.0E-9f
                val values = event.values
                var axisX = values[0]
                var axisY = values[1]
                var axisZ = values[2]
                omegaMagnitude = Math.sqrt((axisX * axisX + axisY * axisY + axisZ * axisZ).toDouble())
                if (omegaMagnitude > 0.1) {
                    val scale = omegaMagnitude.toFloat()
                    axisX /= scale
                    axisY /= scale
                    axisZ /= scale
                }
                val thetaOverTwo: Double = omegaMagnitude * dT / 2.0
                val sinThetaOverTwo = sin(thetaOverTwo)
                val cosThetaOverTwo = cos(thetaOverTwo)
                val dq = deltaQuat.values
                dq[0] = (sinThetaOverTwo * axisX).toFloat()
                dq[1] = (sinThetaOverTwo * axisY).toFloat()
                dq[2] = (sinThetaOverTwo * axisZ).toFloat()
                dq[3] = cosThetaOverTwo.toFloat() * -1.0f

                // Composes the half-angle step into fusedQuat in place before comparing it with
                // the reference.
                deltaQuat.multiply(fusedQuat, fusedQuat)
                val dot: Float = fusedQuat.dot(accelQuat)

                // An absolute dot of at least 0.85 takes the slerp branch, e.g. 0.9. A dot of 0.8
                // keeps the gyroscope value and leaves stableCount unchanged, while 0.5 keeps it
                // and increments stableCount.
                if (!(abs(dot) < 0.85f)) {
                    // Slerp the gyroscope estimate toward the rotation vector
                    val slerpFactor = (omegaMagnitude * 0.01).toFloat()
                    val q1 = fusedQuat
                    val q2 = accelQuat
                    val result = slerpQuat
                    val dotProduct: Float = q1.dot(q2)
                    val q2AdjustedDot: Float

                    // A negative dot puts q2 in the far hemisphere. Its negation, built in the
                    // scratch quaternion q1.previous, describes the same rotation along the
                    // shorter arc.
                    val q2Adjusted: Quaternion = if (dotProduct < 0.0f) {
                        if (q1.previous == null) q1.previous = Quaternion()
                        q1.previous!!.apply {
                            values[0] = -q2.values[0]
                            values[1] = -q2.values[1]
                            values[2] = -q2.values[2]
                            values[3] = -q2.values[3]
                        }
                        q2AdjustedDot = -dotProduct
                        q1.previous!!
                    } else {
                        q2AdjustedDot = dotProduct
                        q2
                    }

                    // At a dot of 1 the divisor sqrt(1 - dot²) would be 0, so the estimate is
                    // copied unchanged.
                    if (abs(q2AdjustedDot) >= 1.0) {
                        result.values[0] = q1.values[0]
                        result.values[1] = q1.values[1]
                        result.values[2] = q1.values[2]
                        result.values[3] = q1.values[3]
                    } else {
                        val oneMinusDotSqrt = sqrt(1.0 - q2AdjustedDot * q2AdjustedDot)
                        val theta = acos(q2AdjustedDot.toDouble())
                        // sqrt(1 - dot²) equals sin(theta). For a dot of 0.9 and a factor of 0.05,
                        // theta is about 0.451, w1 about 0.953 and w2 about 0.052.
                        val w1 = sin((1.0f - slerpFactor) * theta) / oneMinusDotSqrt
                        val w2 = sin(slerpFactor * theta) / oneMinusDotSqrt
                        result.values[3] = (q1.values[3] * w1 + q2Adjusted.values[3] * w2).toFloat()
                        result.values[0] = (q1.values[0] * w1 + q2Adjusted.values[0] * w2).toFloat()
                        result.values[1] = (q1.values[1] * w1 + q2Adjusted.values[1] * w2).toFloat()
                        result.values[2] = (q1.values[2] * w1 + q2Adjusted.values[2] * w2).toFloat()
                    }

                    applyQuaternion(slerpQuat)
                    fusedQuat.copyFrom(slerpQuat)
                    // Only this slerp branch and the snap below clear the counter, so increments
                    // from wide-disagreement steps keep adding up while steps in between leave it
                    // alone.
                    stableCount = 0
                } else {
                    if (abs(dot) < 0.75f) {
                        stableCount++
                    }
                    applyQuaternion(fusedQuat)
                }

                // Too long apart while moving slowly: snap to the rotation vector
                if (stableCount > 60 && omegaMagnitude < 3.0) {
                    applyQuaternion(accelQuat)
                    fusedQuat.copyFrom(accelQuat)
                    stableCount = 0
                }
            }
            lastTimestamp = event.timestamp
        }
    }

    /**
     * Clearing initialized makes the next rotation-vector event reseed fusedQuat.
     */
    override fun reset() {
        deltaQuat.reset()
        fusedQuat.reset()
        accelQuat.reset()
        lastTimestamp = 0L
        omegaMagnitude = 0.0
        initialized = false
        stableCount = 0
        rotationVector.fill(0f)
        outputQuat.reset()
        slerpQuat.reset()
    }

    /**
     * Flips the scalar sign back in the outputQuat copy, then builds the matrix from that copy
     * while holding the inherited lock.
     */
    private fun applyQuaternion(quaternion: Quaternion) {
        outputQuat.copyFrom(quaternion)
        outputQuat.values[3] *= -1f
        synchronized(lock) {
            quaternion.copyFrom(quaternion)
            SensorManager.getRotationMatrixFromVector(rotationMatrix, outputQuat.values)
        }
    }
}
