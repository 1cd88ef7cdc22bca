/*
 * Byte-level helpers over a chain of segments, where each segment's array a holds readable bytes
 * from index b up to c, and f links to the next segment. rangeEquals and selectPrefix walk that
 * chain byte by byte and move to f when the position reaches c; selectPrefix treats a return to
 * the head segment as the end of the data. readUtf8LineInternal turns a known newline offset into
 * a line of text and drops an optional carriage return.
 */
package app.buffer

import kotlin.text.Charsets
import lc.f_2
import lc.o_2
import lc.s_2

/**
 * Compares bytes[1 until bytesLimit] with the chain from segmentPos onward and moves to the next
 * segment whenever the current limit is reached; it returns false at the first differing byte, and
 * the chain must hold enough bytes because f is dereferenced with !!.
 */
fun rangeEquals(
    segment: s_2,
    segmentPos: Int,
    bytes: ByteArray, bytesLimit: Int,
): Boolean {
    var segment = segment
    var segmentPos = segmentPos
    var segmentLimit = segment.c
    var data = segment.a

    var i = 1
    while (i < bytesLimit) {
        if (segmentPos == segmentLimit) {
            segment = segment.f!!
            data = segment.a
            segmentPos = segment.b
            segmentLimit = segment.c
        }

        if (data[segmentPos] != bytes[i]) return false

        segmentPos++
        i++
    }

    return true
}

internal val HEX_DIGITS_UTF8 = "0123456789abcdef".toByteArray()

/**
 * newline is the offset of the line feed: for "ab\r\n" it is 3 and byte 2 is '\r', so Q(2) yields
 * "ab" and two bytes are skipped; for "ab\n" it is 2, so Q(2) yields "ab" and one byte is skipped.
 */
internal fun f_2.readUtf8LineInternal(newline: Long): String {
    if (newline > 0 && this.p(newline - 1L) == '\r'.code.toByte()) {
        val result = this.Q(newline - 1L, Charsets.UTF_8)
        this.skip(2L)
        return result

    } else {
        val result = this.Q(newline, Charsets.UTF_8)
        this.skip(1L)
        return result
    }
}

/**
 * Each trie node starts with scanOrSelect and a choice index, which is -1 for none. A negative
 * scanOrSelect means that many literal bytes followed by one next step. A positive one lists that
 * many candidate bytes followed by as many next steps. A next step of 0 or more is the answer, and
 * a negative one jumps to trie index -nextStep.
 */
internal fun f_2.selectPrefix(
    options: o_2, selectTruncated: Boolean,
): Int {
    val head = d ?: return if (selectTruncated) -2 else -1

    var pos: Int = head.b
    var limit: Int
    var data: ByteArray

    var segment: s_2? = head
    data = head.a
    limit = head.c

    val trie = options.i
    var triePos = 0
    var selectChoiceWithUnmatchedPrefix = -1
    navigateTrie@ while (true) {
        val scanOrSelect = trie[triePos++]

        val possibleChoice = trie[triePos++]
        if (possibleChoice != -1) {
            selectChoiceWithUnmatchedPrefix = possibleChoice
        }

        // Data ran out, but only after this node's choice was recorded.
        if (segment == null) break

        var nextStep: Int

        if (scanOrSelect < 0) {
            // 连续匹配一段字节
            val trieLimit = triePos + (scanOrSelect * -1)

            // For the node [-2, -1, 'a', 'b', 5], trieLimit is 2 + 2 = 4, so trie[2] and trie[3]
            // are compared and then trie[4] = 5 is returned.
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[triePos++]) {
                    return selectChoiceWithUnmatchedPrefix
                }

                val scanComplete = triePos == trieLimit

                if (pos == limit) {
                    segment = segment!!.f!!
                    pos = segment.b
                    data = segment.a
                    limit = segment.c

                    // Coming back to the head means every byte was consumed, and an unfinished
                    // scan counts as a truncated match.
                    if (segment === head) {
                        if (!scanComplete) break@navigateTrie
                        segment = null
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // 在若干候选字节中选择一个
            val byte = data[pos++].toInt() and 0xff
            val selectLimit = triePos + scanOrSelect

            while (true) {
                if (triePos == selectLimit) return selectChoiceWithUnmatchedPrefix
                if (byte == trie[triePos]) {
                    // Each next step sits scanOrSelect slots after its candidate byte.
                    nextStep = trie[triePos + scanOrSelect]
                    if (pos == limit) {
                        segment = segment!!.f!!
                        pos = segment.b
                        data = segment.a
                        limit = segment.c

                        if (segment === head) {
                            segment = null
                        }
                    }
                    break
                }

                triePos++
            }
        }
        if (nextStep >= 0) return nextStep
        triePos = -nextStep
    }

    // With selectTruncated, running out of data mid-match yields -2; otherwise the last recorded
    // choice is returned.
    if (selectTruncated) return -2

    return selectChoiceWithUnmatchedPrefix
}
