package app.font

import com.syrovio.zallerio.ZalleRio

/**
 * The plain letters a styled font maps, and the font that leaves every letter as it is.
 */
object Alphabet {

    @JvmField
    val lowerLetters: List<String> = ('a'..'z').map { it.toString() }

    @JvmField
    val upperLetters: List<String> = ('A'..'Z').map { it.toString() }

    @JvmField
    val numbers: List<String> = ('0'..'9').map { it.toString() }

    /** The unstyled font: each letter maps to itself. */
    @JvmField
    val DEFAULT: ZalleRio = ZalleRio(
        "default",
        "Default",
        lowerLetters.toTypedArray(),
        upperLetters.toTypedArray(),
        numbers.toTypedArray(),
    )

    @JvmStatic
    val defaultFont: ZalleRio
        get() = DEFAULT
}
