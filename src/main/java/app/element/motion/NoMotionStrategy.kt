/*
 * Provides a motion strategy whose callbacks all do nothing and whose translation is a default
 * Transform. It also holds a factory that turns a kind number into a strategy.
 */
package app.element.motion

import android.content.Context
import app.drawable.DrawableElement as Element
import kotlin.random.Random
import ragdoll.PassiveDevice
import ragdoll.SensorDevice
import app.util.Transform

object NoMotionStrategy : Background2 {

    override fun setScreenSize(width: Int, height: Int) {}

    override fun getTranslation(element: Element): Transform = Transform()

    override fun onDestroy() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun clear() {}

    override fun add(element: Element) {}

    override fun update() {}

    override fun getKind() = -1

    /** Picks the motion strategy for the given kind; unknown kinds get no motion. */
    fun create(
        context: Context, kind: Int, paddingX: Float?, paddingY: Float?
    ): Background2 = when (kind) {
        // A missing padding is replaced by a random value from 0 up to but not including 1. The
        // sensor kinds ignore both paddings.
        0 -> BouncingMotionStrategy(
            paddingX ?: Random.nextFloat(), paddingY ?: Random.nextFloat()
        )
        1 -> SensorMotion(SensorDevice(context))
        2 -> SensorMotion(PassiveDevice())
        8 -> SensorMotion(context)
        else -> NoMotionStrategy
    }
}
