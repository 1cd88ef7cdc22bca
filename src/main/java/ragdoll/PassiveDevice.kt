package ragdoll

/**
 * Gravity source of a SensorMotion. This one reports nothing, so the world keeps its default
 * downward gravity; SensorDevice reports the device tilt through [listener] while it is running.
 */
open class PassiveDevice {

    /** Receives the gravity (x, y) in world units. */
    @JvmField
    var listener: ((Float, Float) -> Unit)? = null

    open fun initialize() {}

    open fun disconnect() {}
}
