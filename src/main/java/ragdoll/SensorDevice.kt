package ragdoll

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import orientation.AbstractOrientationSensor
import orientation.AccelerometerTiltSensor
import orientation.GameRotationSensor
import orientation.GyroscopeSensor
import orientation.MagneticOrientationSensor
import orientation.RotationVectorSensor
import orientation.SensorFusion

/**
 * angles holds the last pitch/roll readings (three floats).
 */
class SensorDevice(context: Context) : PassiveDevice() {

    @JvmField
    val orientation: Int = context.resources.configuration.orientation

    @JvmField
    val angles = floatArrayOf(0f, 0f, 0f)

    @JvmField
    val sensor: AbstractOrientationSensor

    init {
        val manager: SensorManager =
            context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        // Type ids of every sensor the device reports.
        val sensorTypes = manager.getSensorList(Sensor.TYPE_ALL).map { it.type }

        // pick the best orientation source the available sensors allow
        sensor = if (SensorFusion.SENSOR_TYPES.all { it in sensorTypes }) {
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

        // The callback is attached once here; initialize starts the sensor and disconnect stops
        // it. Each event sends the tilt as gravity; orientation 1 swaps the axes and negates y.
        sensor.callback = {
            sensor.getAngles(angles)
            if (orientation == 1) {
                listener?.invoke(angles[2] * 6, -angles[1] * 3)
            } else {
                listener?.invoke(angles[1] * 6, angles[2] * 3)
            }
        }
    }

    override fun initialize() {
        sensor.start()
    }

    override fun disconnect() {
        sensor.stop()
    }

}
