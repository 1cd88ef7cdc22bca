/*
 * Handles the discard dialog's fragment result, showing the editor ad before it closes the
 * activity.
 */
package keyboard.maker.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import editorads.EditorAdManager

/** Leaves the editor once the user confirms discarding changes. */
class DiscardChangesListener(private val activity: KeyboardEditorBaseActivity) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Only -1 confirms the discard; any other value, or a missing key (read as 0), keeps the
        // editor open.
        if (bundle.getInt("result") == -1) {
            EditorAdManager.instance.showAd(activity)
            activity.finish()
        }
    }
}
