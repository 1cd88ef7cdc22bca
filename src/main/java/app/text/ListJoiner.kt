/*
 * Concatenates the string forms of a list's elements with no separator, and an empty list gives an
 * empty string.
 */
package app.text

object ListJoiner : (List<*>) -> String {
    override operator fun invoke(list: List<*>) =
        list.joinToString("")
}
