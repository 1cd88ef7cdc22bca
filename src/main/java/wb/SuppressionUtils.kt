/*
 * Adds a suppressed exception through the platform helper, skipping a throwable suppressing
 * itself, and renders a throwable's full stack trace into a string.
 */
package wb

import app.util.PlatformHelper
import java.io.PrintWriter
import java.io.StringWriter

internal fun Throwable.addSuppressedSafely(exception: Throwable) {
    if (this !== exception) PlatformHelper.implementation.addSuppressed(this, exception)
}

internal fun Throwable.stackTraceString() = StringWriter().also {
    PrintWriter(it).run {
        printStackTrace(this)
        flush()
    }
}.toString()
