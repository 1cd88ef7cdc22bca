package element

import kotlin.random.Random

/**
 * An element of a dynamic wallpaper (color, image or emoji). The properties hold what the JSON or
 * parcel gave, null when absent; the functions give the value to use: a missing count is one
 * element, a missing position or offset is a random fraction (so count copies are spread out),
 * and a missing rotation is none.
 */
interface ArtElement {
    val count: Int?
    val initialX: Float?
    val initialY: Float?
    val tx: Float?
    val ty: Float?
    val rotation: Float?

    fun count(): Int = count ?: 1

    fun initialX(): Float = initialX ?: Random.nextFloat()

    fun initialY(): Float = initialY ?: Random.nextFloat()

    fun tx(): Float = tx ?: Random.nextFloat()

    fun ty(): Float = ty ?: Random.nextFloat()

    fun rotation(): Float = rotation ?: 0f
}
