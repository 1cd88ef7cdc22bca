package app.icons

/**
 * A section title row in a list.
 */
data class Label(val text: String)
