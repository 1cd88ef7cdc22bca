package app.icons

/**
 * A divider row between sections of a list; all dividers are alike.
 */
object Divider
