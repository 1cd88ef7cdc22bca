/*
 * Reports whether a scene for the given id exists and is supported.
 */
package app.offline

import valrovia.ValroViaRegistry

object CacheLookup {

    @JvmStatic
    fun isCached(oid: String): Boolean {
        // A missing scene gives false rather than null.
        return ValroViaRegistry.findScene(oid)?.isSupported(null) ?: false
    }
}
