/*
 * Looks up Throwable's single-argument addSuppressed by reflection once, when the object is first
 * used, and publishes it as addSuppressedMethod, which stays null if the platform has no such
 * method.
 */
package suppression

import java.lang.reflect.Method

object SuppressionMethods {

    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        var addSuppressed: Method? = null
        var getSuppressedMethod: Method? = null
        for (method in methods) {
            when (method.name) {
                "addSuppressed" -> {
                    if (addSuppressed == null && method.parameterTypes.singleOrNull() == Throwable::class.java)
                        addSuppressed = method
                }
                "getSuppressed" -> if (getSuppressedMethod == null) getSuppressedMethod = method
            }
            // The scan stops as soon as both methods are found, and getSuppressed is used only for
            // this early stop.
            if (addSuppressed != null && getSuppressedMethod != null) {
                break
            }
        }
        addSuppressedMethod = addSuppressed
    }

}
