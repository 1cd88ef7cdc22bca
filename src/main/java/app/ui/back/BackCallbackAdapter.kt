/*
 * Bridges a platform back callback to one of four target shapes chosen by kind: 0, 1 and 2 each
 * cast target to a fixed type, and any other value runs it as a Runnable.
 */
package app.ui.back

import android.window.OnBackInvokedCallback
import app.ui.delegate.BackHandler

// kind selects how target is invoked when back is triggered
class BackCallbackAdapter(
    val target: Any,
    val kind: Int
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (kind) {
            0 -> (target as EditableFactoryHolder).create()
            1 -> @Suppress("UNCHECKED_CAST") (target as () -> Unit).invoke()
            2 -> (target as BackHandler).handleBack()
            else -> (target as Runnable).run()
        }
    }
}
