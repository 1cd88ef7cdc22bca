/*
 * Pairs a plain letter with its styled replacement and a done flag.
 */
package zallerio.maker.support

data class LetterResult(val rawLetter: String, var coolLetter: String, var chosen: Boolean = false)
