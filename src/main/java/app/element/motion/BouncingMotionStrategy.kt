/*
 * Moves each registered drawable element across the screen by keeping a ScaleAnimationState per
 * element and stepping its target position on every update call. An element added before
 * setScreenSize has given a positive size is stored with a null state, and it gets a real state
 * once the size arrives. Until then getTranslation gives it a zero offset. An element whose state
 * has both maxOffsetX and maxOffsetY at zero random-walks inside its clamp bounds. Any other
 * element moves in a straight line and wraps to the opposite edge.
 */
package app.element.motion

import android.os.SystemClock
import android.util.ArrayMap
import app.drawable.DrawableElement as Element
import kotlin.random.Random
import app.util.ScaleAnimationState
import app.util.Transform

internal class BouncingMotionStrategy(
    val paddingX: Float, val paddingY: Float
) : Background2 {

    private var width = 0
    private var height = 0
    /**
     * A null value marks an element that was added while the screen size was still unknown.
     */
    private val states = ArrayMap<Element, ScaleAnimationState?>()

    override fun setScreenSize(width: Int, height: Int) {
        // Work is done only when the size really changes, and then only null states are filled in;
        // states built for an earlier size keep their old bounds.
        if (this.width != width || this.height != height) {
            this.width = width
            this.height = height
            for ((element, state) in states) if (state == null) {
                states[element] = ScaleAnimationState(
                    element.width, element.height, paddingX, paddingY, width, height
                )
            }
        }
    }

    override fun getTranslation(element: Element): Transform {
        // An element that was never added, or is still waiting for a screen size, is drawn with no
        // offset.
        val state = states[element] ?: return Transform(0.0f, 0.0f, 0.0f)
        return Transform(state.targetX, state.targetY, 0.0f)
    }

    override fun onDestroy() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun clear() = states.clear()

    override fun add(element: Element) {
        // Both dimensions must be positive, or the element is parked with a null state. Adding the
        // same element again replaces its state.
        val state = if (width > 0 && height > 0) ScaleAnimationState(
            element.width, element.height, paddingX, paddingY, width, height
        )
        else null
        states[element] = state
    }

    override fun update() {
        for (state in states.values) state?.apply {
            val clampMaxY = clampMaxY
            val clampMinY = clampMinY
            val clampMaxX = clampMaxX
            val clampMinX = clampMinX
            val maxOffsetY = maxOffsetY
            val maxOffsetX = maxOffsetX
            if (maxOffsetX == 0f && maxOffsetY == 0f) {
                // Random walk inside the clamp bounds, with a new direction after each period.
                val timeSinceStart = SystemClock.uptimeMillis() - startTime
                val d = durationMillis
                val stepSize = stepSize
                // Once the current period has run out, a new offset pair is drawn from -stepSize
                // to stepSize - 1. For example, stepSize 3 gives nextInt(6), which is 0..5, so the
                // offsets range from -3 to 2. Each Random.nextInt call here needs stepSize above
                // zero.
                if (timeSinceStart > d) {
                    val i = stepSize * 2
                    val randomGenerator = Random.Default
                    offsetX = (randomGenerator.nextInt(i) - stepSize).toFloat()
                    offsetY = (randomGenerator.nextInt(i) - stepSize).toFloat()
                    startTime = SystemClock.uptimeMillis()
                }

                when {
                    // A target outside the clamp range gets an offset of 0 to stepSize - 1
                    // pointing back inside, replacing the random pick. An offset of 0 leaves it in
                    // place for this step.
                    targetX < clampMinX -> offsetX =
                        Random.nextInt(stepSize).toFloat()
                    targetX > clampMaxX -> offsetX =
                        -Random.nextInt(stepSize).toFloat()
                }
                when {
                    targetY < clampMinY -> offsetY =
                        Random.nextInt(stepSize).toFloat()
                    targetY > clampMaxY -> offsetY =
                        -Random.nextInt(stepSize).toFloat()
                }
                targetX += offsetX
                targetY += offsetY
            } else {
                // Straight movement that wraps around to the opposite edge.
                targetX += offsetX
                targetY += offsetY
                when {
                    // Crossing one side moves the target to the opposite side with a fresh
                    // horizontal offset. For horizontal-only motion the vertical position is reset
                    // to a random point in the clamp range, so that range must be at least 1.
                    targetX < leftEdge -> {
                        targetX = rightEdge
                        offsetX = randomOffsetX()
                        if (maxOffsetY == 0f) {
                            targetY =
                                clampMinY + Random.nextInt((clampMaxY - clampMinY).toInt())
                                    .toFloat()
                        }
                    }
                    targetX > rightEdge -> {
                        offsetX = randomOffsetX()
                        targetX = leftEdge
                        if (maxOffsetY == 0f) {
                            targetY =
                                clampMinY + Random.nextInt((clampMaxY - clampMinY).toInt())
                                    .toFloat()
                        }
                    }
                }
                when {
                    // Vertical wrapping is checked after horizontal, so both axes can wrap in the
                    // same update.
                    targetY < topEdge -> {
                        targetY = bottomEdge
                        offsetY = randomOffsetY()
                        if (maxOffsetX == 0f) targetX =
                            clampMinX + Random.nextInt((clampMaxX - clampMinX).toInt())
                                .toFloat()
                    }
                    targetY > bottomEdge -> {
                        targetY = topEdge
                        offsetY = randomOffsetY()
                        if (maxOffsetX == 0f) targetX =
                            clampMinX + Random.nextInt((clampMaxX - clampMinX).toInt())
                                .toFloat()
                    }
                }
            }
        }
    }

    /**
     * Kind 0 is the value that NoMotionStrategy.create maps to this class.
     */
    override fun getKind(): Int = 0
}
