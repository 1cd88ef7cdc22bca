package quavovan

/**
 * How a copied art layer differs from its original: dx and dy move it by fractions of the view
 * size, rotation adds degrees and scale multiplies its size.
 */
data class ArtTransform @JvmOverloads constructor(
    val dx: Float,
    val dy: Float,
    val rotation: Float = 0f,
    val scale: Float = 1f
) {
    val offsetX: Float get() = dx
    val offsetY: Float get() = dy
}
