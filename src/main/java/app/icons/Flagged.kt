package app.icons

/**
 * A list item with one flag: whether it can be used (unlocked or applied).
 */
data class Flagged(
    val value: Any?,
    val flag: Boolean
)
