/*
 * Wraps a char sequence as a function that maps an index range to the substring it covers, with
 * both ends included.
 */
package kotlin.text

import lambda.LambdaBase

class t_2(sequence: CharSequence) : LambdaBase(1), Function1<IntRange, String> {
    @JvmField
    val d: CharSequence = sequence

    fun a(range: IntRange): String {
        return d.substring(range)
    }

    override fun invoke(p1: IntRange): String {
        return a(p1)
    }
}
