/*
 * Searches a char sequence for the earliest position where any string in d occurs, using
 * case-insensitive comparison when e is true. It returns that position with the matched string's
 * length. invoke forwards to a, so the object can be passed as a two-argument function.
 */
package kotlin.text

import lambda.LambdaBase

class s_2(
    @JvmField val d: List<String>,
    @JvmField val e: Boolean
) : LambdaBase(2), Function2<CharSequence, Int, Pair<Int, Int>?> {

    // Finds the first string of d that occurs at or after startIndex and returns its index and length.
    fun a(receiver: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val match: Pair<Int, String>?
        if (!e && d.size == 1) {
            val string = d.single()
            val index = receiver.indexOf(string, startIndex)
            match = if (index >= 0) Pair(index, string) else null
        } else {
            // A negative start is clamped to 0, and the range includes receiver.length, so an
            // empty string in d can match at the very end.
            val indices = IntRange(if (startIndex < 0) 0 else startIndex, receiver.length)
            var found: Pair<Int, String>? = null
            if (receiver is String) {
                for (index in indices) {
                    // At each index the strings are tried in list order, so the earlier entry wins
                    // rather than the longest. For example, d = ["a", "ab"] on "xab" gives (1, 1).
                    val matching = d.firstOrNull { it.regionMatches(0, receiver, index, it.length, e) }
                    if (matching != null) {
                        found = Pair(index, matching)
                        break
                    }
                }
            } else {
                for (index in indices) {
                    val matching = d.firstOrNull { it.regionMatchesImpl(0, receiver, index, it.length, e) }
                    if (matching != null) {
                        found = Pair(index, matching)
                        break
                    }
                }
            }
            match = found
        }
        return if (match != null) Pair(match.first, match.second.length) else null
    }

    override fun invoke(p1: CharSequence, p2: Int): Pair<Int, Int>? {
        return a(p1, p2)
    }
}
