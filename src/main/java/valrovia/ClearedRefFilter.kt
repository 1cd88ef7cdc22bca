/*
 * Supplies a shared predicate that is true for weak references whose referent has been cleared.
 */
package valrovia

import java.lang.ref.WeakReference

class ClearedRefFilter : (WeakReference<*>) -> Boolean {

    override fun invoke(reference: WeakReference<*>): Boolean = reference.get() == null

    companion object{
        @JvmField
        val CLEARED=ClearedRefFilter()
    }
}
