/*
 * Matches list entries against one listener, unwrapping weak references when kind is 0 and
 * comparing entries directly otherwise.
 */
package valrovia

import app.ads3.AdStateListener
import java.lang.ref.WeakReference

class ListenerMatcher(
    val target: AdStateListener,
    val kind: Int
) : (Any?) -> Boolean {

    override fun invoke(item: Any?): Boolean = when (kind) {
        0 -> (item as WeakReference<*>).get() == target
        else -> (item as AdStateListener) == target
    }
}
