package app.defaults

/**
 * Float helpers shared by the drawing code.
 */
object FloatMath {

    @JvmStatic
    fun min(a: Float, b: Float): Float = kotlin.math.min(a, b)

    @JvmStatic
    fun max(a: Float, b: Float): Float = kotlin.math.max(a, b)

    /** [value] held inside [min]..[max]. */
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
