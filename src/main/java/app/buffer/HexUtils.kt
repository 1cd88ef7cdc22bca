/*
 * Hex digit table and decoder, plus a binary search over the first w.size entries of x.
 */
package app.buffer

import lc.u_2

val HEX_DIGITS = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

/**
 * Accepts upper- and lower-case digits and throws IllegalArgumentException for anything else.
 */
fun hexDigitToInt(c: Char): Int {
    return when (c) {
        in '0'..'9' -> c.code - '0'.code
        in 'a'..'f' -> c.code - 'a'.code + 10
        in 'A'..'F' -> c.code - 'A'.code + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}

/**
 * Returns the index of the first entry of x that is at least pos + 1: a hit returns mid, and a
 * miss returns low through (-low - 1).inv(). If x starts [3, 7, 10], pos 5 and pos 6 both give 1.
 */
fun u_2.segmentIndex(pos: Int): Int {
    val directory = this.x
    val value = pos + 1
    val segmentHead = this.w.size

    var low = 0
    var high = segmentHead - 1

    var mid: Int
    while (true) {

        if (low <= high){
            mid = (low + high) ushr 1
            val current = directory[mid]

            if (current < value) {
                low = mid + 1
            } else if (current > value) {
                high = mid - 1
            } else {
                break
            }

        } else {
            mid = -low - 1
            break
        }
    }
    return if (mid < 0) mid.inv() else mid
}
