package app.element.motion

import android.content.Context
import android.util.ArrayMap
import app.drawable.DrawableElement as Element
import app.util.Transform
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import ragdoll.PassiveDevice
import ragdoll.RagdollBuilder
import ragdoll.SensorDevice

/**
 * Lets the elements fall and collide inside the screen, under the gravity the device reports.
 * World units are pixels divided by 50, as in RagdollBuilder; the world exists once a positive
 * screen size is known.
 */
class SensorMotion private constructor(
    private val device: PassiveDevice, private val kind: Int
) : Background2 {

    constructor(device: PassiveDevice) : this(device, if (device is SensorDevice) 1 else 2)

    constructor(context: Context) : this(SensorDevice(context), 8)

    private var builder: RagdollBuilder? = null
    private val bodies = ArrayMap<Element, Body?>()

    init {
        device.listener = { x, y -> builder?.world?.gravity = Vec2(x, y) }
    }

    override fun setScreenSize(width: Int, height: Int) {
        val old = builder
        if (width <= 0 || height <= 0 || old != null && old.width == width && old.height == height) return
        old?.clear()
        val gravity = old?.world?.gravity
        builder = RagdollBuilder(width, height).also { if (gravity != null) it.world.gravity = gravity }
        // Every element gets a new body in the new world.
        for (element in bodies.keys) bodies[element] = addBody(element)
    }

    private fun addBody(element: Element): Body? {
        val builder = builder ?: return null
        val shape = if (element.isCircle()) {
            CircleShape().apply { radius = element.width / 2f / 50f }
        } else {
            PolygonShape().apply { setAsBox(element.width / 2f / 50f, element.height / 2f / 50f) }
        }
        return builder.addSegment(shape)
    }

    override fun getTranslation(element: Element): Transform {
        // Elements without a body yet are not moved.
        val body = bodies[element] ?: return Transform()
        val position = body.position
        return Transform(position.x * 50f, position.y * 50f, Math.toDegrees(body.angle.toDouble()).toFloat())
    }

    override fun onDestroy() {
        device.disconnect()
        device.listener = null
        clear()
    }

    override fun onPause() = device.disconnect()

    override fun onResume() = device.initialize()

    override fun clear() {
        builder?.clear()
        bodies.clear()
    }

    override fun add(element: Element) {
        bodies[element] = addBody(element)
    }

    override fun update() {
        builder?.world?.step(1f / 60f, 8, 3)
    }

    override fun getKind(): Int = kind
}
