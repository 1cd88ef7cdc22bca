/*
 * Creates a JBox2D world with gravity (0, 10) and four static boxes placed around a width by
 * height area, with pixels scaled to world units at 50 per unit. addSegment drops each new dynamic
 * body at the centre of that area, gives it a small random velocity and records it in segments.
 * clear destroys the recorded bodies and empties the list. Both methods share the world and
 * segments fields, which are also exposed to callers.
 */
package ragdoll

import kotlin.random.Random
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.collision.shapes.Shape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World

class RagdollBuilder(
    @JvmField val width: Int,
    @JvmField val height: Int,
) {
    @JvmField
    val segments: ArrayList<Body> = ArrayList()

    @JvmField
    val world: World

    init {
        world = World(Vec2(0f, 10f))
        // Four fixed walls around the width x height area, scaled by 1/50
        run {
            val def = BodyDef()
            def.type = BodyType.STATIC
            val bshape = PolygonShape()
            // setAsBox takes half-extents, so with width 500 the spacing is 10 and the horizontal
            // walls are 20 units wide and 2 units tall.
            val spacing = width / 50f
            bshape.setAsBox(spacing, 1f)
            val device = FixtureDef()
            device.shape = bshape
            device.density = 0.5f
            device.friction = 0.3f
            device.restitution = 0.5f
            def.position.apply {
                x = 0f
                y = -1f
            }
            // The same def and fixture are reused for the opposite wall; only the position changes
            // before the second createBody.
            world.createBody(def).createFixture(device)
            def.position.apply {
                x = 0f
                y = height / 50f + 1f
            }
            world.createBody(def).createFixture(device)
            val def2 = BodyDef()
            def2.type = BodyType.STATIC
            val bshape2 = PolygonShape()
            val boxSpacing = height / 50f
            bshape2.setAsBox(1f, boxSpacing)
            val device2 = FixtureDef()
            device2.shape = bshape2
            device2.density = 0.5f
            device2.friction = 0.3f
            device2.restitution = 0.5f
            def2.position.apply {
                x = -1f
                y = boxSpacing
            }
            world.createBody(def2).createFixture(device2)
            def2.position.apply {
                x = spacing + 1f
                y = 0f
            }
            world.createBody(def2).createFixture(device2)
        }
    }

    fun addSegment(shape: Shape): Body {
        val def = BodyDef()
        def.type = BodyType.DYNAMIC
        // Pixels are halved and then scaled, so a 500 by 800 area puts every new segment at (5, 8)
        // in world units.
        val centerX = width / 2f / 50f
        val centerY = height / 2f / 50f
        def.position.apply {
            this.x = centerX
            this.y = centerY
        }

        val jointDef = FixtureDef()
        jointDef.shape = shape
        jointDef.friction = 0.3f
        jointDef.restitution = 0.3f
        jointDef.density = 10f
        val segment: Body = world.createBody(def)
        segment.createFixture(jointDef)

        val random: Random = Random.Default
        // nextFloat returns a value in [0, 1), so each component of the starting velocity is
        // non-negative and below 1 unit per second.
        val randX: Float = random.nextFloat()
        val randY: Float = random.nextFloat()
        // randomize the initial velocity of non-fixed bodies
        if (segment.type != BodyType.STATIC) {
            // The body is woken only when the random velocity is non-zero, which fails only if
            // both draws are exactly 0.
            if (randY * randY + randX * randX > 0f) segment.setAwake(true)
            segment.linearVelocity.apply {
                this.x = randX
                this.y = randY
            }
        }

        segments.add(segment)
        return segment
    }

    /**
     * Call this outside a world step, because a locked world destroys none of the bodies.
     */
    fun clear() {
        for (segment in segments) {
            val world = this.world
            // skip while the world is locked
            if (world.isLocked) {
                continue
            }

            world.destroyBody(segment)
        }
        // Bodies skipped while the world was locked are still removed from the list here, so they
        // stay in the world but are no longer tracked.
        segments.clear()
    }

}
