/*
 * Adds exception to cause's suppressed list through the reflected method, or does nothing when no
 * such method was found.
 */
package suppression

open class SuppressionBridge {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val addSuppressed = SuppressionMethods.addSuppressedMethod
        addSuppressed?.invoke(cause, exception)
    }

}
