/*
 * Wraps a source so that any IOException from a read is stored in the owner's field i before it is
 * rethrown.
 */
package app.io

import java.io.IOException
import app.io.r_2

internal class ErrorTrackingSource(
    val owner: r_2,
    delegate: lc.h,
) : lc.j_2(delegate) {

    @Throws(IOException::class)
    override fun l(sink: lc.f_2, byteCount: Long): Long {
        try {
            return d.l(sink, byteCount)
        } catch (e: IOException) {
            owner.i = e
            throw e
        }
    }
}
