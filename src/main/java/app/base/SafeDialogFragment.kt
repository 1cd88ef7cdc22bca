package app.base

import androidx.fragment.app.L
import app.dialog.AppDialogFragment

open class SafeDialogFragment : AppDialogFragment() {

    fun showSafely(
        manager: L,
        tag: String
    ) {
        // Returns early without showing when manager.L() is true.
        if (manager.L()) return
        // Any exception from l0 is swallowed, so callers get no signal that nothing was shown.
        try {
            l0(
                manager,
                tag
            )
        } catch (ex: Exception) {
            // intentionally ignored
        }
    }

}
