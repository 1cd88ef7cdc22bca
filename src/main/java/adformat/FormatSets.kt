package adformat

/** Groups of AdUnit format codes. */
object FormatSets {
    /** APP_OPEN (2). */
    val appOpenFormats: Set<Int> = setOf(2)
}
