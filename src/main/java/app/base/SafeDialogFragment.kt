package app.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class SafeDialogFragment : DialogFragment() {

    fun showSafely(
        manager: FragmentManager,
        tag: String
    ) {
        // Returns early without showing once the manager has saved its state.
        if (manager.isStateSaved) return
        // Any exception from show is swallowed, so callers get no signal that nothing was shown.
        try {
            show(
                manager,
                tag
            )
        } catch (ex: Exception) {
            // intentionally ignored
        }
    }

}
