package admob

/**
 * AdUnit formats the AdMob adapter can load and show: every format but 5 (NATIVE_INTER).
 */
object SupportedFormats {
    val formats: Set<Int> = setOf(0, 1, 2, 3, 4, 6)
}
