package ragdoll

import app.dispatch.DataHolder
import app.util.random.DefaultRandom
import app.util.random.RandomProvider
import broadphase.BroadPhase
import com.google.android.gms.internal.ads.bd
import contacts.Contact
import dynamics.Body
import dynamics.Fixture
import dynamics.FixtureDef
import dynamics.World
import geometry.Vector2
import shapes.PolygonShape
import shapes.Shape
import trees.DynamicTree

/**
 * Positions are pixel sizes divided by 50. segments holds every body added by addSegment so clear
 * can remove them.
 */
class RagdollBuilder(
    @JvmField val width: Int,
    @JvmField val height: Int,
) {
    @JvmField
    val segments: ArrayList<Body> = ArrayList()

    @JvmField
    val world: World

    init {
        world = World(Vector2(0f, 10f))
        // Four fixed walls around the width x height area, scaled by 1/50
        run {
            val def = DataHolder(13, 0.toByte())
            def.mode = 1
            val bshape = PolygonShape()
            // Example: width 1000 and height 500 give spacing 20 and boxSpacing 10, so the second
            // horizontal wall sits at y = 11 and the right wall at x = 21.
            val spacing = width / 50f
            bshape.setAsBox(spacing, 1f)
            val device = FixtureDef()
            device.shape = bshape
            device.density = 0.5f
            device.friction = 0.3f
            device.restitution = 0.5f
            (def.payload as Vector2).apply {
                x = 0f
                y = -1f
            }
            world.createBody(def).createFixture(device)
            (def.payload as Vector2).apply {
                x = 0f
                y = height / 50f + 1f
            }
            world.createBody(def).createFixture(device)
            val def2 = DataHolder(13, 0.toByte())
            def2.mode = 1
            val bshape2 = PolygonShape()
            val boxSpacing = height / 50f
            bshape2.setAsBox(1f, boxSpacing)
            val device2 = FixtureDef()
            device2.shape = bshape2
            device2.density = 0.5f
            device2.friction = 0.3f
            device2.restitution = 0.5f
            (def2.payload as Vector2).apply {
                x = -1f
                y = boxSpacing
            }
            world.createBody(def2).createFixture(device2)
            (def2.payload as Vector2).apply {
                x = spacing + 1f
                y = 0f
            }
            world.createBody(def2).createFixture(device2)
        }
    }

    fun addSegment(shape: Shape): Body {
        val def = DataHolder(13, 0.toByte())
        def.mode = 3
        // Example: width 1000 and height 500 give a start point of (10, 5).
        val centerX = width / 2f / 50f
        val centerY = height / 2f / 50f
        (def.payload as Vector2).apply {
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

        val random: RandomProvider = DefaultRandom.instance
        val randX: Float = random.nextFloat()
        val randY: Float = random.nextFloat()
        // randomize the initial velocity of non-fixed bodies
        if (segment.type != 1) {
            // The body is woken only when the random velocity is nonzero.
            if (randY * randY + randX * randX > 0f) segment.setAwake(true)
            segment.linearVelocity.apply {
                this.x = randX
                this.y = randY
            }
        }

        segments.add(segment)
        return segment
    }

    fun clear() {
        for (segment in segments) {
            val world = this.world
            // skip while the world is locked
            if ((world.flags and 2) == 2) {
                continue
            }

            // Contacts are destroyed before the fixtures lose their shapes and proxies.
            var edge: bd? = segment.contactList
            while (edge != null) {
                val nextEdge = edge.w as bd?
                world.contactManager.destroy(edge.i as Contact)
                edge = nextEdge
            }
            segment.contactList = null

            var fixture: Fixture? = segment.fixtureList
            while (fixture != null) {
                val nextFixture = fixture.next
                val broadPhase = world.contactManager.broadPhase as BroadPhase
                for (i in 0 until fixture.proxyCount) {
                    val proxy = fixture.proxies[i]
                    val proxyId = proxy.proxyId
                    // Pending move entries for this proxy are set to -1 so they no longer refer to
                    // the freed id.
                    for (j in 0 until broadPhase.moveCount) {
                        val moveBuffer = broadPhase.moveBuffer as IntArray
                        if (moveBuffer[j] == proxyId) {
                            moveBuffer[j] = -1
                        }
                    }
                    val tree = broadPhase.tree as DynamicTree
                    val node = tree.nodes[proxyId]
                    // The leaf is removed from the tree before its node is freed.
                    tree.removeLeaf(node)
                    tree.freeNode(node)
                    proxy.proxyId = -1
                }
                fixture.proxyCount = 0
                fixture.shape = null
                fixture.proxies = null
                fixture.next = null
                segment.fixtureList = nextFixture
                fixture = nextFixture
            }
            segment.fixtureList = null

            // unlink the body from the world's body list
            val prev = segment.prev
            // prev is read before prev.next changes; segment.next stays intact, so next is still
            // valid.
            if (prev != null) {
                prev.next = segment.next
            }
            val next = segment.next
            if (next != null) {
                next.prev = prev
            }
            if (segment == world.bodyList) {
                world.bodyList = next
            }
            world.bodyCount--
        }
        // Bodies skipped because the world was locked stay in the world but are still dropped from
        // segments.
        segments.clear()
    }

}
