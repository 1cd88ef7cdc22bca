package app.crop.model

/**
 * Largest size of a saved crop; 0 for either side means no limit.
 */
data class SaveOptions(val maxResultWidth: Int, val maxResultHeight: Int)
